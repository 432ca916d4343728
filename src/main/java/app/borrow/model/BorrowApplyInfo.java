/*
 * Serializable record of one borrow application: its id, status and text, the applicant and their
 * department, apply and end times, who recorded it and when, the type and staff names, plus a list
 * of handling records. String getters turn null into an empty string. toMap hands out the raw
 * fields while toString goes through the getters, so the two outputs differ for unset values. The
 * reply list is left out of both.
 */
package app.borrow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BorrowApplyInfo implements Serializable
{
    private String borrowId;
    private String borrowStatus;
    private String borrowText;
    private String belongUnitStruId;
    private String applicantDeptName;
    private String applicantId;
    private String applicantName;
    private String applyTime;
    private String endTime;
    private String recordPersonId;
    private String recordPersonName;
    private String recordTime;
    private String typeNames;
    private String staffNames;
    /**
     * Handling records for this application; getmListReply returns the list as stored, which is
     * null until setmListReply is called.
     */
    private List<HandleRecord> mListReply;

    /**
     * Each getter below substitutes an empty string for null so callers need no null check; the
     * field itself still holds null.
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
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object.
     */
    public List<HandleRecord> getmListReply()
    {
        return mListReply;
    }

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
     * Stores the given list reference as is, null included.
     */
    public void setmListReply(List<HandleRecord> mListReply)
    {
        this.mListReply = mListReply;
    }

    /**
     * Puts fourteen entries, one per string field, keyed by field name. Values come straight from
     * the fields, not the getters, so an unset field appears as its key mapped to null rather than
     * an empty string; for example, a borrowId that was never set gives the entry borrowId to
     * null.
     */
    public Map<String,String> toMap()
    {
        // A new map is created on each call, so callers may modify it without touching this
        // object.
        Map<String,String> map = new HashMap<>();
        map.put("borrowId",this.borrowId);
        map.put("borrowStatus",this.borrowStatus);
        map.put("borrowText",this.borrowText);
        map.put("belongUnitStruId",this.belongUnitStruId);
        map.put("applicantDeptName",this.applicantDeptName);
        map.put("applicantId",this.applicantId);
        map.put("applicantName",this.applicantName);
        map.put("applyTime",this.applyTime);
        map.put("endTime",this.endTime);
        map.put("recordPersonId",this.recordPersonId);
        map.put("recordPersonName",this.recordPersonName);
        map.put("recordTime",this.recordTime);
        map.put("typeNames",this.typeNames);
        map.put("staffNames",this.staffNames);
        return map;
    }
    /**
     * Appends one fragment per string field in declaration order: a leading space, an opening
     * brace, the quoted key, a colon and an opening quote, then the value. For example, borrowId 7
     * with borrowStatus unset starts the output as  {"borrowId":"7 {"borrowStatus":" and then
     * continues with the next key.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Uses getters rather than fields, so unset values print as empty text and never as null.
        sb.append(" {\"borrowId\":\"").append(getBorrowId())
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
        return sb.toString();
    }
}
