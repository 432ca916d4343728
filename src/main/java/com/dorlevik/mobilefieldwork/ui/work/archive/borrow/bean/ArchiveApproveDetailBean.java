/*
 * Holds one archive-borrowing request as string fields plus a list of reply records, and turns it
 * into a parameter map or a text dump. Getters return "" in place of null, so a screen can show
 * any field without null checks. toMap, by contrast, reads the raw fields and can carry null
 * values. The reply list is reachable only through its getter and setter and is left out of both
 * toMap and toString.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 档案借阅详情
 */

public class ArchiveApproveDetailBean implements RsJsonTag {
    /**
     * All scalar fields are strings as received; none is parsed, trimmed or validated in this
     * class.
     */
    private String applicantDeptName;       // 申请人部门名
    private String applicantId;              // 申请人id
    private String applicantName;            // 申请人
    private String applyTime;               // 申请时间
    private String belongUnitStruId;        // 所属公司
    private String borrowId;                // 借阅id
    private String borrowStatus;            // 借阅状态
    private String borrowText;              // 借阅内容
    private String endTime;                 // 结束时间
    private String recordPersonId;
    private String recordPersonName;
    private String recordTime;              // 归档日期
    private String staffNames;              // 相关人
    private String typeNames;               // 归档门类
    /**
     * Reply records for this request. There is no default, so getmListReply returns null until a
     * list is set.
     */
    private List<ArchiveApproveReplyBean> mListReply;

    /**
     * Builds a new HashMap of 14 entries keyed by field name on each call. Values come straight
     * from the fields, not the getters, so an unset field is stored as a null value rather than
     * "". The reply list is not included.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap();
        params.put("borrowId", borrowId);
        params.put("borrowStatus", borrowStatus);
        params.put("borrowText", borrowText);
        params.put("belongUnitStruId", belongUnitStruId);
        params.put("applicantDeptName", applicantDeptName);
        params.put("applicantId", applicantId);
        params.put("applicantName", applicantName);
        params.put("applyTime", applyTime);
        params.put("endTime", endTime);
        params.put("recordPersonId", recordPersonId);
        params.put("recordPersonName", recordPersonName);
        params.put("recordTime", recordTime);
        params.put("typeNames", typeNames);
        params.put("staffNames", staffNames);
        return params;
    }

    /**
     * Uses the getters, so unset fields print as empty text. Each field is appended as a space, an
     * opening brace, the quoted key, a colon, an opening quote and the value. For example,
     * borrowId "7" followed by an unset borrowStatus gives ` {"borrowId":"7 {"borrowStatus":"`.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"borrowId\":\"").append(getBorrowId())
                .append(" {\"borrowStatus\":\"").append(getBorrowStatus())
                .append(" {\"borrowText\":\"").append(getBorrowText())
                .append(" {\"belongUnitStruId\":\"").append(getBelongUnitStruId())
                .append(" {\"applicantDeptName\":\"").append(getApplicantDeptName())
                .append(" {\"applicantId\":\"").append(getApplicantId())
                .append(" {\"applicantName\":\"").append(getApplicantName())
                .append(" {\"applyTime\":\"").append(getApplyTime())
                .append(" {\"endTime\":\"").append(getEndTime())
                .append(" {\"recordPersonId\":\"").append(getRecordPersonId())
                .append(" {\"recordPersonName\":\"").append(getRecordPersonName())
                .append(" {\"recordTime\":\"").append(getRecordTime())
                .append(" {\"typeNames\":\"").append(getTypeNames())
                .append(" {\"staffNames\":\"").append(getStaffNames());
        return buffer.toString();
    }

    /**
     * Each String getter below maps a null field to "" and otherwise returns the stored value
     * unchanged.
     */
    public String getApplicantDeptName() {
        return applicantDeptName == null ? "" : applicantDeptName;
    }

    public String getApplicantId() {
        return applicantId == null ? "" : applicantId;
    }

    public String getApplicantName() {
        return applicantName == null ? "" : applicantName;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId == null ? "" : belongUnitStruId;
    }

    public String getBorrowId() {
        return borrowId == null ? "" : borrowId;
    }

    public String getBorrowStatus() {
        return borrowStatus == null ? "" : borrowStatus;
    }

    public String getBorrowText() {
        return borrowText == null ? "" : borrowText;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getRecordPersonId() {
        return recordPersonId == null ? "" : recordPersonId;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getRecordTime() {
        return recordTime == null ? "" : recordTime;
    }

    public String getStaffNames() {
        return staffNames == null ? "" : staffNames;
    }

    public String getTypeNames() {
        return typeNames == null ? "" : typeNames;
    }

    /**
     * Returns the list reference as stored, with no null default, unlike the string getters.
     */
    public List<ArchiveApproveReplyBean> getmListReply() {
        return mListReply;
    }

    /**
     * Setters store the value as given, including null; the null-to-empty mapping happens only
     * when a getter reads it.
     */
    public void setApplicantDeptName(String applicantDeptName) {
        this.applicantDeptName = applicantDeptName;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBelongUnitStruId(String belongUnitStruId) {
        this.belongUnitStruId = belongUnitStruId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public void setBorrowText(String borrowText) {
        this.borrowText = borrowText;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRecordPersonId(String recordPersonId) {
        this.recordPersonId = recordPersonId;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setStaffNames(String staffNames) {
        this.staffNames = staffNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's reference
     * are visible here.
     */
    public void setmListReply(List<ArchiveApproveReplyBean> mListReply) {
        this.mListReply = mListReply;
    }
}
