/*
 * Serializable bean carrying the fields of one leave-cancellation request, holding both a clearId
 * and a leaveId along with applicant, organisation, status and record details. Every getter turns
 * a null field into an empty string, and setters store values unchanged. toString, by contrast,
 * reads the raw fields, so it shows unset values as null.
 */
package workflow.model;

import java.io.Serializable;

/**
 * 考勤销假申请详情类
 */
public class LeaveCancelApply implements Serializable {
    /**
     * Spelled with a lower-case n, unlike applyStaffDeptName in LeaveApplyDetail and
     * TripApplication, so code that copies fields by name between these beans will not match it
     * automatically.
     */
    private String applyStaffDeptname;
    private String applyStaffId;
    private String applyStaffName;
    private String char1;
    private String char2;
    private String clearId;
    private String clearReason;
    /**
     * Plain string; no set of allowed values is enforced in this class.
     */
    private String clearStatus;
    private String leaveId;
    private String orgId;
    private String recordId;
    private String recordPersonName;
    /**
     * A string, as in LeaveApplyDetail; no numeric check or parsing is done here.
     */
    private String totalDays;
    /**
     * Held as one string; this class does not split it or check that it lines up with userNames.
     */
    private String userIds;
    private String userNames;

    /**
     * Same null-to-empty pattern as the other getters: a caller never gets null from any getter
     * here, but an empty string can mean either unset or set to empty.
     */
    public String getApplyStaffDeptname() {
        return applyStaffDeptname == null ? "" : applyStaffDeptname;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getClearId() {
        return clearId == null ? "" : clearId;
    }

    public String getClearReason() {
        return clearReason == null ? "" : clearReason;
    }

    public String getClearStatus() {
        return clearStatus == null ? "" : clearStatus;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getRecordId() {
        return recordId == null ? "" : recordId;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
    }

    public String getUserIds() {
        return userIds == null ? "" : userIds;
    }

    public String getUserNames() {
        return userNames == null ? "" : userNames;
    }

    public void setApplyStaffDeptname(String applyStaffDeptname) {
        this.applyStaffDeptname = applyStaffDeptname;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setClearId(String clearId) {
        this.clearId = clearId;
    }

    public void setClearReason(String clearReason) {
        this.clearReason = clearReason;
    }

    public void setClearStatus(String clearStatus) {
        this.clearStatus = clearStatus;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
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

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    @Override
    public String toString() {
        // Concatenates the fields directly, so an unset field prints as the word null rather than
        // the empty string the getters give; for example an unset clearReason yields
        // clearReason='null'. The leading label is WFLeaveCancelAddBean, not this class's name,
        // which matters when searching logs for it.
        return "WFLeaveCancelAddBean{applyStaffDeptname='" + this.applyStaffDeptname + '\'' +
                ", applyStaffId='" + this.applyStaffId + '\'' +
                ", applyStaffName='" + this.applyStaffName + '\'' +
                ", char1='" + this.char1 + '\'' +
                ", char2='" + this.char2 + '\'' +
                ", clearId='" + this.clearId + '\'' +
                ", clearReason='" + this.clearReason + '\'' +
                ", clearStatus='" + this.clearStatus + '\'' +
                ", leaveId='" + this.leaveId + '\'' +
                ", orgId='" + this.orgId + '\'' +
                ", recordId='" + this.recordId + '\'' +
                ", recordPersonName='" + this.recordPersonName + '\'' +
                ", totalDays='" + this.totalDays + '\'' +
                ", userIds='" + this.userIds + '\'' +
                ", userNames='" + this.userNames + '\'' +
                '}';
    }
}
