/*
 * Holds one workflow process record as a serializable set of string fields plus a list of file
 * attachments, filled through setters and read back through getters, a string map or a text dump.
 * Every string getter turns an unset (null) field into the empty string, while toMap copies the
 * raw fields, so a null field shows up as a null map value. The attachment list is handled apart
 * from the rest: its getter returns it unchanged, and neither toMap nor toString includes it. Each
 * call just reads the current fields, so no call order is required.
 */
package workflow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProcessRecord implements Serializable {

    private String applyUserDeptName;

    private String applyUserId;

    private String applyUserName;

    private String applyUserPhoto;

    private String belongStruId;

    private String content;

    private String defProcessId;

    /**
     * The only non-string field; toMap and toString both skip it, so attachments travel only
     * through getFileList and setFileList.
     */
    private ArrayList<FileAttachment> fileList;

    private String id;

    private String inUse;

    private String note;

    private String note2;

    private String note3;

    private String operatTime;

    private String operator;

    private String packageId;

    private String processId;

    private String processType;

    private String title;

    /**
     * Each string getter follows the same rule: a null field comes back as "", so callers never
     * see null; after setApplyUserDeptName(null) this returns "" while toMap still maps the key to
     * null.
     */
    public String getApplyUserDeptName() {
        return this.applyUserDeptName != null ? this.applyUserDeptName : "";
    }

    public String getApplyUserId() {
        return this.applyUserId != null ? this.applyUserId : "";
    }

    public String getApplyUserName() {
        return this.applyUserName != null ? this.applyUserName : "";
    }

    public String getApplyUserPhoto() {
        return this.applyUserPhoto != null ? this.applyUserPhoto : "";
    }

    public String getBelongStruId() {
        return this.belongStruId != null ? this.belongStruId : "";
    }

    public String getContent() {
        return this.content != null ? this.content : "";
    }

    public String getDefProcessId() {
        return this.defProcessId != null ? this.defProcessId : "";
    }

    /**
     * Unlike the string getters, this has no null substitute: it returns null until setFileList is
     * called, and after that the very list that was passed in, so changes made through either
     * reference are seen by both.
     */
    public ArrayList<FileAttachment> getFileList() {
        return this.fileList;
    }

    public String getId() {
        return this.id != null ? this.id : "";
    }

    public String getInUse() {
        return this.inUse != null ? this.inUse : "";
    }

    public String getNote() {
        return this.note != null ? this.note : "";
    }

    public String getNote2() {
        return this.note2 != null ? this.note2 : "";
    }

    public String getNote3() {
        return this.note3 != null ? this.note3 : "";
    }

    public String getOperatTime() {
        return this.operatTime != null ? this.operatTime : "";
    }

    public String getOperator() {
        return this.operator != null ? this.operator : "";
    }

    public String getPackageId() {
        return this.packageId != null ? this.packageId : "";
    }

    public String getProcessId() {
        return this.processId != null ? this.processId : "";
    }

    public String getProcessType() {
        return this.processType != null ? this.processType : "";
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }

    /**
     * Setters store the argument as given, null or empty included; nothing is trimmed or
     * validated, and the null-to-empty rule applies only on the way out through the getters.
     */
    public void setApplyUserDeptName(final String applyUserDeptName) {
        this.applyUserDeptName = applyUserDeptName;
    }

    public void setApplyUserId(final String applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setApplyUserName(final String applyUserName) {
        this.applyUserName = applyUserName;
    }

    public void setApplyUserPhoto(final String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public void setBelongStruId(final String belongStruId) {
        this.belongStruId = belongStruId;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setDefProcessId(final String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setFileList(final ArrayList<FileAttachment> fileList) {
        this.fileList = fileList;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setInUse(final String inUse) {
        this.inUse = inUse;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setNote2(final String note2) {
        this.note2 = note2;
    }

    public void setNote3(final String note3) {
        this.note3 = note3;
    }

    public void setOperatTime(final String operatTime) {
        this.operatTime = operatTime;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    public void setPackageId(final String packageId) {
        this.packageId = packageId;
    }

    public void setProcessId(final String processId) {
        this.processId = processId;
    }

    public void setProcessType(final String processType) {
        this.processType = processType;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Builds a fresh HashMap with 18 entries, one per string field, keyed by the field name,
     * leaving the attachment list out. Values are the raw fields, not the getters, so an unset
     * field gives a present key with a null value: get("title") returns null while
     * containsKey("title") is true. Iteration order comes from HashMap hashing, not from the order
     * of the puts, and editing the returned map does not change this record.
     */
    public Map<String, String> toMap() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("operatTime", this.operatTime);

        map.put("belongStruId", this.belongStruId);

        map.put("processId", this.processId);

        map.put("applyUserPhoto", this.applyUserPhoto);

        map.put("packageId", this.packageId);

        map.put("operator", this.operator);

        map.put("processType", this.processType);

        map.put("content", this.content);

        map.put("id", this.id);

        map.put("title", this.title);

        map.put("applyUserId", this.applyUserId);

        map.put("applyUserDeptName", this.applyUserDeptName);

        map.put("inUse", this.inUse);

        map.put("applyUserName", this.applyUserName);

        map.put("note3", this.note3);

        map.put("note2", this.note2);

        map.put("defProcessId", this.defProcessId);

        map.put("note", this.note);

        return map;
    }

    @Override
    public String toString() {
        // Reads through the getters, so null fields print as nothing rather than as the word null.
        final StringBuffer stringBuffer = new StringBuffer();
        // Each field is written as a space, an opening brace, the quoted key, a colon and an
        // opening quote, then the value, with no closing quote or brace after it, in the same
        // order as the puts in toMap. With belongStruId set to S1 and operatTime unset, the text
        // starts  {"operatTime":" {"belongStruId":"S1 {"processId":" and ends right after the note
        // value.
        stringBuffer.append(" {\"operatTime\":\"")
                .append(this.getOperatTime()).append(
                " {\"belongStruId\":\"").append(
                this.getBelongStruId()).append(
                " {\"processId\":\"").append(this.getProcessId()).append(
                " {\"applyUserPhoto\":\"").append(this.getApplyUserPhoto()).append(
                " {\"packageId\":\"").append(this.getPackageId()).append(
                " {\"operator\":\"").append(this.getOperator()).append(
                " {\"processType\":\"").append(this.getProcessType()).append(
                " {\"content\":\"").append(this.getContent()).append(
                " {\"id\":\"").append(this.getId()).append(
                " {\"title\":\"").append(this.getTitle()).append(
                " {\"applyUserId\":\"").append(this.getApplyUserId()).append(
                " {\"applyUserDeptName\":\"")
                .append(this.getApplyUserDeptName()).append(" {\"inUse\":\"")
                .append(this.getInUse()).append(" {\"applyUserName\":\"")
                .append(this.getApplyUserName()).append(" {\"note3\":\"")
                .append(this.getNote3()).append(" {\"note2\":\"")
                .append(this.getNote2()).append(" {\"defProcessId\":\"")
                .append(this.getDefProcessId()).append(" {\"note\":\"")
                .append(this.getNote());
        return stringBuffer.toString();
    }
}
