/*
 * Serializable bean holding one leave application: applicant details, the requested period as
 * strings, and two lists of LeaveDate entries. String getters turn null into an empty string,
 * while the list getters return the stored reference unchanged. toMap exports all ten string
 * fields by name for callers that need a flat map, and toString builds a text dump through the
 * getters.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤请假申请详情类
 */
public class LeaveApplyDetail implements Serializable {
    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyStaffName;
    private String applyStaffPhoto;
    private String applyTime;
    private String clearId;
    private String endTime;
    /**
     * Shares the LeaveDate element type with kqLeaveDateList, but the two lists are held
     * separately and nothing here keeps them in step.
     */
    private List<LeaveDate> kqLeaveClearDateList;
    private List<LeaveDate> kqLeaveDateList;
    private String leaveId;
    private String startTime;
    /**
     * Kept as a string; no arithmetic or parsing happens in this class, so callers must convert it
     * themselves.
     */
    private String totalDays;

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getApplyStaffPhoto() {
        return applyStaffPhoto == null ? "" : applyStaffPhoto;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getClearId() {
        return clearId == null ? "" : clearId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    /**
     * Unlike the string getters this has no null guard, so an unset list comes back as null and
     * callers must check before iterating.
     */
    public List<LeaveDate> getKqLeaveClearDateList() {
        return kqLeaveClearDateList;
    }

    public List<LeaveDate> getKqLeaveDateList() {
        return kqLeaveDateList;
    }

    public String getLeaveId() {
        return leaveId == null ? "" : leaveId;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getTotalDays() {
        return totalDays == null ? "" : totalDays;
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
     * Stores the caller's list reference, so later changes to that list show through this object.
     */
    public void setKqLeaveClearDateList(List<LeaveDate> kqLeaveClearDateList) {
        this.kqLeaveClearDateList = kqLeaveClearDateList;
    }

    public void setKqLeaveDateList(List<LeaveDate> kqLeaveDateList) {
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

    /**
     * Reads the fields directly rather than through the getters, so an unset field appears as a
     * null value under its key instead of an empty string; HashMap accepts null values. The two
     * LeaveDate lists are left out because map values must be strings. Each call returns a new
     * map, so editing it does not touch this object.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("startTime", this.startTime);
        map.put("applyStaffName", this.applyStaffName);
        map.put("totalDays", this.totalDays);
        map.put("applyStaffId", this.applyStaffId);
        map.put("applyTime", this.applyTime);
        map.put("endTime", this.endTime);
        map.put("applyStaffDeptName", this.applyStaffDeptName);
        map.put("clearId", this.clearId);
        map.put("applyStaffPhoto", this.applyStaffPhoto);
        map.put("leaveId", this.leaveId);
        return map;
    }

    @Override
    public String toString() {
        // Goes through the getters, so null fields print as empty, and leaves out both lists. Each
        // field is a space, an opening brace and its quoted key, followed directly by the value;
        // with startTime 09:00 and applyStaffName unset the text begins  {"startTime":"09:00
        // {"applyStaffName":" and each value runs straight into the next prefix.
        return (new StringBuffer()).
                append(" {\"startTime\":\"").append(this.getStartTime()).
                append(" {\"applyStaffName\":\"").append(this.getApplyStaffName()).
                append(" {\"totalDays\":\"").append(this.getTotalDays()).
                append(" {\"applyStaffId\":\"").append(this.getApplyStaffId()).
                append(" {\"applyTime\":\"").append(this.getApplyTime()).
                append(" {\"endTime\":\"").append(this.getEndTime()).
                append(" {\"applyStaffDeptName\":\"").append(this.getApplyStaffDeptName()).
                append(" {\"clearId\":\"").append(this.getClearId()).
                append(" {\"applyStaffPhoto\":\"").append(this.getApplyStaffPhoto()).
                append(" {\"leaveId\":\"").append(this.getLeaveId()).
                toString();
    }
}
