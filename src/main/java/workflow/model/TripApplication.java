/*
 * Serializable bean for one trip application: applicant, organisation, recorder, start and end
 * times, status, and from-side and to-side places, each given as address text plus latitude and
 * longitude strings. Every getter turns null into an empty string, and setters store values
 * unchanged. toMap exports all twenty-three fields under keys equal to their field names and keeps
 * nulls, while toString builds a text dump through the getters, so nulls there appear empty. No
 * method validates or converts any value.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 外出申请详情
 */
public class TripApplication implements Serializable {
    /**
     * Held alongside applyStaffId; both are plain strings and nothing here checks that they refer
     * to the same person.
     */
    private String applyStaff;
    private String applyStaffDeptName;
    private String applyStaffId;
    private String applyTime;
    private String endTime;
    private String fromAddrDetail;
    /**
     * Coordinates are strings, not numbers, so any format or range check must happen wherever they
     * are parsed; an empty getter result means unset.
     */
    private String fromLatitude;
    private String fromLongitude;
    private String orgId;
    //记录人
    private String recordPerson;
    /**
     * Set independently of recordPerson; nothing here keeps the two consistent.
     */
    private String recordPersonName;
    /**
     * Times are stored as given strings; no format is checked and nothing compares startTime with
     * endTime.
     */
    private String startTime;
    /**
     * Plain string with no enforced set of values; it goes into toMap and toString unchanged.
     */
    private String status;
    private String toAddrDetail;
    private String toLatitude;
    private String toLongitude;
    /**
     * Kept separately from fromAddrDetail, and both are exported, so a consumer of toMap receives
     * both keys.
     */
    private String tripFromAddr;
    private String tripId;
    private String tripTitle;
    private String tripToAddr;
    /**
     * Held as one string, with userNames as a parallel string; this class does not split either or
     * check that their counts agree.
     */
    private String userIds;
    private String userNames;
    /**
     * Stored as a string and returned as is; this class does not load or check what it refers to.
     */
    private String userPhoto;

    /**
     * Never returns null: an unset field yields an empty string, as with every getter in this
     * class, so an empty result does not tell unset from empty.
     */
    public String getApplyStaff() {
        return applyStaff == null ? "" : applyStaff;
    }

    public String getApplyStaffDeptName() {
        return applyStaffDeptName == null ? "" : applyStaffDeptName;
    }

    public String getApplyStaffId() {
        return applyStaffId == null ? "" : applyStaffId;
    }

    public String getApplyTime() {
        return applyTime == null ? "" : applyTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFromAddrDetail() {
        return fromAddrDetail == null ? "" : fromAddrDetail;
    }

    public String getFromLatitude() {
        return fromLatitude == null ? "" : fromLatitude;
    }

    public String getFromLongitude() {
        return fromLongitude == null ? "" : fromLongitude;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public String getRecordPerson() {
        return recordPerson == null ? "" : recordPerson;
    }

    public String getRecordPersonName() {
        return recordPersonName == null ? "" : recordPersonName;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getToAddrDetail() {
        return toAddrDetail == null ? "" : toAddrDetail;
    }

    public String getToLatitude() {
        return toLatitude == null ? "" : toLatitude;
    }

    public String getToLongitude() {
        return toLongitude == null ? "" : toLongitude;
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

    public String getUserIds() {
        return userIds == null ? "" : userIds;
    }

    public String getUserNames() {
        return userNames == null ? "" : userNames;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    public void setApplyStaff(String applyStaff) {
        this.applyStaff = applyStaff;
    }

    public void setApplyStaffDeptName(String applyStaffDeptName) {
        this.applyStaffDeptName = applyStaffDeptName;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromAddrDetail(String fromAddrDetail) {
        this.fromAddrDetail = fromAddrDetail;
    }

    public void setFromLatitude(String fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public void setFromLongitude(String fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRecordPerson(String recordPerson) {
        this.recordPerson = recordPerson;
    }

    public void setRecordPersonName(String recordPersonName) {
        this.recordPersonName = recordPersonName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToAddrDetail(String toAddrDetail) {
        this.toAddrDetail = toAddrDetail;
    }

    public void setToLatitude(String toLatitude) {
        this.toLatitude = toLatitude;
    }

    public void setToLongitude(String toLongitude) {
        this.toLongitude = toLongitude;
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

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Reads the fields directly, so an unset field is stored as a null value under its key rather
     * than an empty string, which HashMap allows. A fresh HashMap is built on each call, so
     * changes to the map do not flow back into this object, and its iteration order is not the
     * order of the put calls.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applyStaff", this.applyStaff);
        map.put("applyStaffDeptName", this.applyStaffDeptName);
        map.put("applyStaffId", this.applyStaffId);
        map.put("applyTime", this.applyTime);
        map.put("endTime", this.endTime);
        map.put("fromAddrDetail", this.fromAddrDetail);
        map.put("fromLatitude", this.fromLatitude);
        map.put("fromLongitude", this.fromLongitude);
        map.put("orgId", this.orgId);
        map.put("recordPerson", this.recordPerson);
        map.put("recordPersonName", this.recordPersonName);
        map.put("startTime", this.startTime);
        map.put("status", this.status);
        map.put("toAddrDetail", this.toAddrDetail);
        map.put("toLatitude", this.toLatitude);
        map.put("toLongitude", this.toLongitude);
        map.put("tripFromAddr", this.tripFromAddr);
        map.put("tripId", this.tripId);
        map.put("tripTitle", this.tripTitle);
        map.put("tripToAddr", this.tripToAddr);
        map.put("userIds", this.userIds);
        map.put("userNames", this.userNames);
        map.put("userPhoto", this.userPhoto);
        return map;
    }

    @Override
    public String toString() {
        // Each field is written as a space, an opening brace and the quoted key, followed straight
        // by the getter's value; with applyStaff A and applyStaffDeptName unset the text begins
        // {"applyStaff":"A {"applyStaffDeptName":" and goes on the same way. The StringBuffer
        // never leaves the method, so its synchronisation has no effect here.
        return (new StringBuffer()).
                append(" {\"applyStaff\":\"").append(this.getApplyStaff()).
                append(" {\"applyStaffDeptName\":\"").append(this.getApplyStaffDeptName()).
                append(" {\"applyStaffId\":\"").append(this.getApplyStaffId()).
                append(" {\"applyTime\":\"").append(this.getApplyTime()).
                append(" {\"endTime\":\"").append(this.getEndTime()).
                append(" {\"fromAddrDetail\":\"").append(this.getFromAddrDetail()).
                append(" {\"fromLatitude\":\"").append(this.getFromLatitude()).
                append(" {\"fromLongitude\":\"").append(this.getFromLongitude()).
                append(" {\"orgId\":\"").append(this.getOrgId()).
                append(" {\"recordPerson\":\"").append(this.getRecordPerson()).
                append(" {\"recordPersonName\":\"").append(this.getRecordPersonName()).
                append(" {\"startTime\":\"").append(this.getStartTime()).
                append(" {\"status\":\"").append(this.getStatus()).
                append(" {\"toAddrDetail\":\"").append(this.getToAddrDetail()).
                append(" {\"toLatitude\":\"").append(this.getToLatitude()).
                append(" {\"toLongitude\":\"").append(this.getToLongitude()).
                append(" {\"tripFromAddr\":\"").append(this.getTripFromAddr()).
                append(" {\"tripId\":\"").append(this.getTripId()).
                append(" {\"tripTitle\":\"").append(this.getTripTitle()).
                append(" {\"tripToAddr\":\"").append(this.getTripToAddr()).
                append(" {\"userIds\":\"").append(this.getUserIds()).
                append(" {\"userNames\":\"").append(this.getUserNames()).
                append(" {\"userPhoto\":\"").append(this.getUserPhoto()).toString();
    }
}
