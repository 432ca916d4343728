/*
 * Holds one row of a leave-cancellation list: sixteen string fields plus one list of leave date
 * entries, marked with the SDK's RsJsonTag interface. toMap flattens every field, the list
 * included, into a string map keyed by field name. toString builds a labelled text from the
 * getters and passes the list to LeaveDateListFormatter. The string getters turn null into an
 * empty string, while the list getter and all setters pass values through untouched, so the bean
 * can be filled field by field in any order.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LeaveDateListFormatter;

/**
 * 工作流->请假销假
 */
public class WFLeaveCancelListBean implements RsJsonTag {
    /**
     * The only field that is not a string; toMap stores it as text and toString hands it to the
     * formatter.
     */
    private List<WFLeaveDateListBean> kqLeaveDateList;
    private String endDate;
    private String startDate;
    private String orgId;
    private String applyStaffName;
    private String totalDays;
    private String recordPersonName;
    private String status;
    private String applyStaffId;
    private String recordId;
    private String applyTime;
    private String recordTime;
    private String leaveTitle;
    private String leaveId;
    private String applyStaffDeptName;
    private String applyStaffPhoto;
    private String leaveResult;


    /**
     * Builds a new map on every call from the raw fields, not the getters, so an unset string
     * field maps to null instead of an empty string. The result always has seventeen keys, one per
     * field, including keys whose value is null.
     */
    public Map<String, String> toMap() {
        Map<String, String> param = new HashMap<>();
        param.put("recordId", recordId);
        param.put("startDate", startDate);
        param.put("recordPersonName", recordPersonName);
        param.put("applyStaffName", applyStaffName);
        param.put("totalDays", totalDays);
        param.put("status", status);
        param.put("applyStaffId", applyStaffId);
        param.put("applyTime", applyTime);
        param.put("endDate", endDate);
        param.put("recordTime", recordTime);
        param.put("leaveTitle", leaveTitle);
        param.put("leaveId", leaveId);
        param.put("orgId", orgId);
        param.put("leaveResult", leaveResult);
        param.put("applyStaffDeptName", applyStaffDeptName);
        param.put("applyStaffPhoto", applyStaffPhoto);
        // The null check keeps an unset list from throwing NullPointerException: with no list set
        // the key maps to null, and with a list set it maps to the text from the list's toString.
        param.put("kqLeaveDateList", kqLeaveDateList == null ? null : kqLeaveDateList.toString());
        return param;
    }

    @Override
    public String toString() {
        // Walks the same seventeen fields in the same order as toMap, each after its own labelled
        // prefix. String values come through the getters, so unset ones print as empty text. The
        // list, which may be null, is passed to LeaveDateListFormatter.format and that method's
        // result is appended.
        return new StringBuffer()
                .append(" {\"recordId\":\"").append(getRecordId())
                .append(" {\"startDate\":\"").append(getStartDate())
                .append(" {\"recordPersonName\":\"").append(getRecordPersonName())
                .append(" {\"applyStaffName\":\"").append(getApplyStaffName())
                .append(" {\"totalDays\":\"").append(getTotalDays())
                .append(" {\"status\":\"").append(getStatus())
                .append(" {\"applyStaffId\":\"").append(getApplyStaffId())
                .append(" {\"applyTime\":\"").append(getApplyTime())
                .append(" {\"endDate\":\"").append(getEndDate())
                .append(" {\"recordTime\":\"").append(getRecordTime())
                .append(" {\"leaveTitle\":\"").append(getLeaveTitle())
                .append(" {\"leaveId\":\"").append(getLeaveId())
                .append(" {\"orgId\":\"").append(getOrgId())
                .append(" {\"leaveResult\":\"").append(getLeaveResult())
                .append(" {\"applyStaffDeptName\":\"").append(getApplyStaffDeptName())
                .append(" {\"applyStaffPhoto\":\"").append(getApplyStaffPhoto())
                .append(" {\"kqLeaveDateList\":\"").append(LeaveDateListFormatter.format(getKqLeaveDateList()))
                .toString();
    }

    /**
     * Like every string getter in this class, turns a null field into an empty string so callers
     * can compare or display it without a null check.
     */
    public String getApplyStaffDeptName() {
        return null == applyStaffDeptName ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return null == applyStaffId ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return null == applyStaffName ? "" : applyStaffName;
    }

    public String getApplyStaffPhoto() {
        return null == applyStaffPhoto ? "" : applyStaffPhoto;
    }

    public String getApplyTime() {
        return null == applyTime ? "" : applyTime;
    }

    public String getEndDate() {
        return null == endDate ? "" : endDate;
    }

    /**
     * Returns the stored reference, not a copy, and null when none was set; toMap and toString
     * both read this field.
     */
    public List<WFLeaveDateListBean> getKqLeaveDateList() {
        return kqLeaveDateList;
    }

    public String getLeaveId() {
        return null == leaveId ? "" : leaveId;
    }

    public String getLeaveResult() {
        return null == leaveResult ? "" : leaveResult;
    }

    public String getLeaveTitle() {
        return null == leaveTitle ? "" : leaveTitle;
    }

    public String getOrgId() {
        return null == orgId ? "" : orgId;
    }

    public String getRecordId() {
        return null == recordId ? "" : recordId;
    }

    public String getRecordPersonName() {
        return null == recordPersonName ? "" : recordPersonName;
    }

    public String getRecordTime() {
        return null == recordTime ? "" : recordTime;
    }

    public String getStartDate() {
        return null == startDate ? "" : startDate;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    public String getTotalDays() {
        return null == totalDays ? "" : totalDays;
    }

    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setApplyStaffPhoto(String applyStaffPhoto) {
        this.applyStaffPhoto = applyStaffPhoto;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the reference as given; later changes to the caller's list show up in toMap and
     * toString.
     */
    public void setKqLeaveDateList(List<WFLeaveDateListBean> kqLeaveDateList) {
        this.kqLeaveDateList = kqLeaveDateList;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveResult(String leaveResult) {
        this.leaveResult = leaveResult;
    }

    public void setLeaveTitle(String leaveTitle) {
        this.leaveTitle = leaveTitle;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

}
