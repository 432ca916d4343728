/*
 * Holds one leave-cancellation detail record: ten string fields plus two lists of leave date
 * entries, marked with the SDK's RsJsonTag interface. toMap copies the ten string fields into a
 * flat map keyed by field name, and toString builds a labelled text from the getters in the same
 * order. The string getters turn null into an empty string, so callers reading through them never
 * get null. The two list getters return whatever was set, which may be null, and every setter
 * stores its value as given with no checks.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作流->请假销假
 */
public class WFLeaveCancelDetailBean implements RsJsonTag {
    /**
     * Entries of leave dates; like kqLeaveClearDateList, it is left out of both toMap and toString
     * and is reached only through its own getter and setter.
     */
    private List<WFLeaveDateListBean> kqLeaveDateList;
    /**
     * Second list of the same entry type, handled exactly like kqLeaveDateList.
     */
    private List<WFLeaveDateListBean> kqLeaveClearDateList;

    private String startTime;
    private String applyStaffName;
    private String totalDays;
    private String applyStaffId;
    private String applyTime;
    private String endTime;
    private String applyStaffDeptName;
    private String clearId;
    private String applyStaffPhoto;
    private String leaveId;

    /**
     * Reads the fields directly rather than through the getters, so an unset field is stored as a
     * null value, which HashMap accepts. A new map is built on each call, so changing the result
     * does not touch this bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> param = new HashMap<>();
        param.put("startTime", startTime);
        param.put("applyStaffName", applyStaffName);
        param.put("totalDays", totalDays);
        param.put("applyStaffId", applyStaffId);
        param.put("applyTime", applyTime);
        param.put("endTime", endTime);
        param.put("applyStaffDeptName", applyStaffDeptName);
        param.put("clearId", clearId);
        param.put("applyStaffPhoto", applyStaffPhoto);
        param.put("leaveId", leaveId);
        return param;
    }

    @Override
    public String toString() {
        // Uses the getters, so unset fields print as empty text. Each value follows its own
        // labelled prefix, so with startTime unset the text opens with the startTime prefix and
        // goes straight on to the applyStaffName prefix.
        return new StringBuffer()
                .append(" {\"startTime\":\"").append(getStartTime())
                .append(" {\"applyStaffName\":\"").append(getApplyStaffName())
                .append(" {\"totalDays\":\"").append(getTotalDays())
                .append(" {\"applyStaffId\":\"").append(getApplyStaffId())
                .append(" {\"applyTime\":\"").append(getApplyTime())
                .append(" {\"endTime\":\"").append(getEndTime())
                .append(" {\"applyStaffDeptName\":\"").append(getApplyStaffDeptName())
                .append(" {\"clearId\":\"").append(getClearId())
                .append(" {\"applyStaffPhoto\":\"").append(getApplyStaffPhoto())
                .append(" {\"leaveId\":\"").append(getLeaveId())
                .toString();
    }

    /**
     * Like every string getter in this class, returns an empty string for a null field, so an
     * unset value cannot be told apart from one set to an empty string.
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

    public String getClearId() {
        return null == clearId ? "" : clearId;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this bean; it
     * gives null when no list was set.
     */
    public List<WFLeaveDateListBean> getKqLeaveClearDateList() {
        return kqLeaveClearDateList;
    }

    public List<WFLeaveDateListBean> getKqLeaveDateList() {
        return kqLeaveDateList;
    }

    public String getLeaveId() {
        return null == leaveId ? "" : leaveId;
    }

    public String getStartTime() {
        return null == startTime ? "" : startTime;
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

    public void setClearId(String clearId) {
        this.clearId = clearId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * through the getter.
     */
    public void setKqLeaveClearDateList(List<WFLeaveDateListBean> kqLeaveClearDateList) {
        this.kqLeaveClearDateList = kqLeaveClearDateList;
    }

    public void setKqLeaveDateList(List<WFLeaveDateListBean> kqLeaveDateList) {
        this.kqLeaveDateList = kqLeaveDateList;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }
}
