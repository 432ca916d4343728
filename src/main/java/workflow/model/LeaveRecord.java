/*
 * Carries one leave request: the applicant and their department, apply time, title, result,
 * status, total days, photo and three spare text fields, all held as strings. Every getter turns a
 * null field into the empty string, so readers never receive null, while setters store exactly
 * what they are given, null included. toMap and toString expose the same sixteen fields in two
 * ways: toMap copies the raw field values, nulls and all, while toString reads through the
 * getters, so there a missing value shows as empty text.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请假记录
 */
public class LeaveRecord implements Serializable {


    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyStaffName;
    private String applyTime;
    private String char1;
    private String char2;
    private String char3;
    private String leaveId;
    private String leaveResult;
    private String leaveTitle;
    private String orgId;
    private String recordId;
    private String recordPersonName;
    private String status;
    /**
     * A day count kept as text; getTotalDays returns "" when unset, so code that parses it must
     * handle the empty case as well as non-numeric text.
     */
    private String totalDays;
    private String userPhoto;

    public String getApplyStaffDeptName() {
        // Null becomes "" here, and every getter in this class repeats that rule, so a field set
        // to null and a field never set read the same.
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }


    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getChar1() {
        return char1 == null ? "" : char1;
    }

    public String getChar2() {
        return char2 == null ? "" : char2;
    }

    public String getChar3() {
        return char3 == null ? "" : char3;
    }


    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getLeaveResult() {
        return leaveResult == null ? "" : leaveResult;
    }

    public String getLeaveTitle() {
        return leaveTitle == null ? "" : leaveTitle;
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

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
    }

    /**
     * Setters store the argument unchanged; a null passed in is kept and only hidden later by the
     * matching getter.
     */
    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setChar3(String char3) {
        this.char3 = char3;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }


    /**
     * Builds a new HashMap on every call, keyed by the field names. It reads the fields directly,
     * not the getters, so an unset field is stored as a null value under its key instead of "".
     * HashMap accepts such nulls, which means get returns null both for an unset field and for a
     * key that is not in the map, while containsKey still tells the two apart.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyStaffDeptName", applyStaffDeptName);
        map.put("applyStaffId", applyStaffId);
        map.put("applyStaffName", applyStaffName);
        map.put("applyTime", applyTime);
        map.put("char1", char1);
        map.put("char2", char2);
        map.put("char3", char3);
        map.put("leaveId", leaveId);
        map.put("leaveResult", leaveResult);
        map.put("leaveTitle", leaveTitle);
        map.put("orgId", orgId);
        map.put("recordId", recordId);
        map.put("recordPersonName", recordPersonName);
        map.put("status", status);
        map.put("totalDays", totalDays);
        map.put("userPhoto", userPhoto);
        return map;
    }

    @Override
    public String toString() {
        // Reads every value through its getter, so a null field contributes empty text rather than
        // the word null; it emits the same sixteen names as toMap, in the same written order.
        StringBuffer sb = new StringBuffer();
        sb.append(" {\"applyStaffDeptName\":");
        sb.append("\"").append(getApplyStaffDeptName());
        sb.append(" {\"applyStaffId\":");
        sb.append("\"").append(getApplyStaffId());

        sb.append(" {\"applyStaffName\":");
        sb.append("\"").append(getApplyStaffName());
        sb.append(" {\"applyTime\":");
        sb.append("\"").append(getApplyTime());
        sb.append(" {\"char1\":");
        sb.append("\"").append(getChar1());
        sb.append(" {\"char2\":");
        sb.append("\"").append(getChar2());
        sb.append(" {\"char3\":");
        sb.append("\"").append(getChar3());
        sb.append(" {\"leaveId\":");
        sb.append("\"").append(getLeaveId());
        sb.append(" {\"leaveResult\":");
        sb.append("\"").append(getLeaveResult());
        sb.append(" {\"leaveTitle\":");
        sb.append("\"").append(getLeaveTitle());
        sb.append(" {\"orgId\":");
        sb.append("\"").append(getOrgId());
        sb.append(" {\"recordId\":");
        sb.append("\"").append(getRecordId());
        sb.append(" {\"recordPersonName\":");
        sb.append("\"").append(getRecordPersonName());
        sb.append(" {\"status\":");
        sb.append("\"").append(getStatus());
        sb.append(" {\"totalDays\":");
        sb.append("\"").append(getTotalDays());
        sb.append(" {\"userPhoto\":");
        sb.append("\"").append(getUserPhoto());
        return sb.toString();
    }
}
