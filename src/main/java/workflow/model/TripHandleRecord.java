/*
 * Serializable bean for one trip handling record: applicant, times, status, from and to addresses,
 * a handleId and tripId, recordType and hasLeader strings, and a list of location objects. String
 * getters turn null into an empty string, while getLocationList returns the stored list or null.
 * toMap exports twelve string fields under their own names, and toString writes a text dump that
 * also includes the location list.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外出记录单
 */
public class TripHandleRecord implements Serializable {

    private String applyStaffName;
    private String applyStaffDeptName;
    private String applyTime;
    private String endTime;
    private String handleId;
    /**
     * A string rather than a boolean; no values are interpreted here.
     */
    private String hasLeader;
    /**
     * Typed as List<Object>, so no element type is enforced, and this class never inspects the
     * elements.
     */
    private List<Object> locationList;
    private String recordType;
    private String startTime;
    private String status;
    private String tripFromAddr;
    private String tripId;
    private String tripTitle;
    private String tripToAddr;

    /**
     * Like every string getter here, maps null to an empty string, so toString never prints null
     * for these fields.
     */
    public String getApplyStaffName() {
        return applyStaffName == null ? "" : applyStaffName;
    }

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getHandleId() {
        return handleId == null ? "" : handleId;
    }

    public String getHasLeader() {
        return hasLeader == null ? "" : hasLeader;
    }

    /**
     * Returns null when unset, unlike the string getters, and hands out the stored list itself, so
     * callers can change this record's list through it.
     */
    public List<Object> getLocationList() {
        return locationList;
    }

    public String getRecordType() {
        return recordType == null ? "" : recordType;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTripFromAddr() {
        return tripFromAddr == null ? "" : tripFromAddr;
    }

    public String getTripId() {
        return tripId == null ? "" : tripId;
    }

    public String getTripTitle() {
        return tripTitle == null ? "" : tripTitle;
    }

    public String getTripToAddr() {
        return tripToAddr == null ? "" : tripToAddr;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public void setHasLeader(String hasLeader) {
        this.hasLeader = hasLeader;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setLocationList(List<Object> locationList) {
        this.locationList = locationList;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTripFromAddr(String tripFromAddr) {
        this.tripFromAddr = tripFromAddr;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripTitle(String tripTitle) {
        this.tripTitle = tripTitle;
    }

    public void setTripToAddr(String tripToAddr) {
        this.tripToAddr = tripToAddr;
    }

    /**
     * Uses the raw fields, so unset strings map to null. locationList is left out because map
     * values must be strings. Every call builds a new map.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyStaffName", this.applyStaffName);
        map.put("applyTime", this.applyTime);
        map.put("endTime", this.endTime);
        map.put("handleId", this.handleId);
        map.put("hasLeader", this.hasLeader);
        map.put("recordType", this.recordType);
        map.put("startTime", this.startTime);
        map.put("status", this.status);
        map.put("tripFromAddr", this.tripFromAddr);
        map.put("tripId", this.tripId);
        map.put("tripTitle", this.tripTitle);
        map.put("tripToAddr", this.tripToAddr);
        return map;
    }

    @Override
    public String toString() {
        // Builds the same prefix-per-field text as the other beans, reading strings through the
        // getters so unset ones print empty. locationList goes through
        // StringBuffer.append(Object), which prints null when the list is unset and otherwise the
        // list's own toString, for example [] for an empty ArrayList.
        return (new StringBuffer()).
                append(" {\"applyStaffName\":\"").append(this.getApplyStaffName()).
                append(" {\"applyTime\":\"").append(this.getApplyTime()).
                append(" {\"endTime\":\"").append(this.getEndTime()).
                append(" {\"handleId\":\"").append(this.getHandleId()).
                append(" {\"hasLeader\":\"").append(this.getHasLeader()).
                append(" {\"locationList\":\"").append(this.getLocationList()).
                append(" {\"recordType\":\"").append(this.getRecordType()).
                append(" {\"startTime\":\"").
                append(this.getStartTime()).append(" {\"status\":\"").append(this.getStatus()).
                append(" {\"tripFromAddr\":\"").append(this.getTripFromAddr()).
                append(" {\"tripId\":\"").append(this.getTripId()).append(" {\"tripTitle\":\"").append(this.getTripTitle()).
                append(" {\"tripToAddr\":\"").append(this.getTripToAddr())
                .toString();
    }
}
