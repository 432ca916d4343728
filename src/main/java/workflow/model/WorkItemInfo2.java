/*
 * Describes one work item in a workflow process as a serializable set of 33 string fields: the
 * task and its activity, the creating user, the sending activity and user, the participant,
 * process state, timing and a few extra values. Values enter through setters and are read through
 * getters, toMap or toString. Getters replace null with "", and toMap uses the raw fields for
 * every key except formId, which goes through its getter, so formId is the only key that never
 * maps to null. Fields are stored independently and can be set in any order.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkItemInfo2 implements Serializable {

    private String activityId;

    private String activityName;

    private String applyUserPhoto;

    private String businessKey;

    /**
     * Kept as a plain string, as is startTime; nothing here parses or checks a date format, and an
     * unset value reads back as "" from the getter.
     */
    private String createTime;

    private String createUserDeptName;

    private String createUserId;

    private String createUserName;

    private String currentState;

    private String defActivityId;

    private String defProcessId;

    private String formId;

    /**
     * fromActivityId, fromActivityName, fromUserId and fromUserName are independent strings;
     * nothing here keeps them consistent with activityId or participantId, so a caller must set
     * each one it needs.
     */
    private String fromActivityId;

    private String fromActivityName;

    private String fromUserId;

    private String fromUserName;

    private String inUse;

    private String msgType;

    /**
     * Stored as text with no numeric conversion here; when unset, getNum1 returns "", which
     * Integer.parseInt rejects with a NumberFormatException, so a caller converting it must check
     * for the empty string first.
     */
    private String num1;

    /**
     * Handled exactly like num1: text in, text out, "" when unset.
     */
    private String num2;

    private String packageId;

    private String participantId;

    private String participantName;

    private String participantType;

    /**
     * Also text rather than a number, so ordering work items by this value as strings puts 10
     * before 9; any conversion is up to the caller.
     */
    private String priority;

    /**
     * A string like every other field, not a boolean; this class gives its values no meaning, and
     * an unset value reads as "".
     */
    private String processEnd;

    private String processId;

    private String processName;

    private String processState;

    private String startTime;

    private String taskId;

    private String title;

    private String userPhoto;

    /**
     * Every getter in this class returns "" for a null field; a fresh WorkItemInfo2 gives
     * getActivityId() and getTitle() both equal to "", never null.
     */
    public String getActivityId() {
        return this.activityId != null ? this.activityId : "";
    }

    public String getActivityName() {
        return this.activityName != null ? this.activityName : "";
    }

    public String getApplyUserPhoto() {
        return this.applyUserPhoto != null ? this.applyUserPhoto : "";
    }

    public String getBusinessKey() {
        return this.businessKey != null ? this.businessKey : "";
    }

    public String getCreateTime() {
        return this.createTime != null ? this.createTime : "";
    }

    public String getCreateUserDeptName() {
        return this.createUserDeptName != null ? this.createUserDeptName : "";
    }

    public String getCreateUserId() {
        return this.createUserId != null ? this.createUserId : "";
    }

    public String getCreateUserName() {
        return this.createUserName != null ? this.createUserName : "";
    }

    public String getCurrentState() {
        return this.currentState != null ? this.currentState : "";
    }

    public String getDefActivityId() {
        return this.defActivityId != null ? this.defActivityId : "";
    }

    public String getDefProcessId() {
        return this.defProcessId != null ? this.defProcessId : "";
    }

    /**
     * Follows the common null-to-empty rule; it is also the only getter toMap calls, which is why
     * the formId map value is "" rather than null when the field is unset.
     */
    public String getFormId() {
        return this.formId != null ? this.formId : "";
    }

    public String getFromActivityId() {
        return this.fromActivityId != null ? this.fromActivityId : "";
    }

    public String getFromActivityName() {
        return this.fromActivityName != null ? this.fromActivityName : "";
    }

    public String getFromUserId() {
        return this.fromUserId != null ? this.fromUserId : "";
    }

    public String getFromUserName() {
        return this.fromUserName != null ? this.fromUserName : "";
    }

    public String getInUse() {
        return this.inUse != null ? this.inUse : "";
    }

    public String getMsgType() {
        return this.msgType != null ? this.msgType : "";
    }

    public String getNum1() {
        return this.num1 != null ? this.num1 : "";
    }

    public String getNum2() {
        return this.num2 != null ? this.num2 : "";
    }

    public String getPackageId() {
        return this.packageId != null ? this.packageId : "";
    }

    public String getParticipantId() {
        return this.participantId != null ? this.participantId : "";
    }

    public String getParticipantName() {
        return this.participantName != null ? this.participantName : "";
    }

    public String getParticipantType() {
        return this.participantType != null ? this.participantType : "";
    }

    public String getPriority() {
        return this.priority != null ? this.priority : "";
    }

    public String getProcessEnd() {
        return this.processEnd != null ? this.processEnd : "";
    }

    public String getProcessId() {
        return this.processId != null ? this.processId : "";
    }

    public String getProcessName() {
        return this.processName != null ? this.processName : "";
    }

    public String getProcessState() {
        return this.processState != null ? this.processState : "";
    }

    public String getStartTime() {
        return this.startTime != null ? this.startTime : "";
    }

    public String getTaskId() {
        return this.taskId != null ? this.taskId : "";
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }

    public String getUserPhoto() {
        return this.userPhoto != null ? this.userPhoto : "";
    }

    /**
     * Setters keep the argument unchanged, null included, so a later set with null erases the
     * value; the getters then report "" and toMap reports null for that key, except for formId.
     */
    public void setActivityId(final String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(final String activityName) {
        this.activityName = activityName;
    }

    public void setApplyUserPhoto(final String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public void setBusinessKey(final String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserDeptName(final String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(final String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(final String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurrentState(final String currentState) {
        this.currentState = currentState;
    }

    public void setDefActivityId(final String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDefProcessId(final String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setFormId(final String formId) {
        this.formId = formId;
    }

    public void setFromActivityId(final String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public void setFromActivityName(final String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromUserId(final String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(final String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setInUse(final String inUse) {
        this.inUse = inUse;
    }

    public void setMsgType(final String msgType) {
        this.msgType = msgType;
    }

    public void setNum1(final String num1) {
        this.num1 = num1;
    }

    public void setNum2(final String num2) {
        this.num2 = num2;
    }

    public void setPackageId(final String packageId) {
        this.packageId = packageId;
    }

    public void setParticipantId(final String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantName(final String participantName) {
        this.participantName = participantName;
    }

    public void setParticipantType(final String participantType) {
        this.participantType = participantType;
    }

    public void setPriority(final String priority) {
        this.priority = priority;
    }

    public void setProcessEnd(final String processEnd) {
        this.processEnd = processEnd;
    }

    public void setProcessId(final String processId) {
        this.processId = processId;
    }

    public void setProcessName(final String processName) {
        this.processName = processName;
    }

    public void setProcessState(final String processState) {
        this.processState = processState;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(final String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUserPhoto(final String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Creates a new HashMap with one entry per field, 33 in all, each keyed by its field name.
     * Every key is present even when its field is null, so containsKey is true for all 33 names,
     * and get returns the raw field except for formId. A work item with only taskId set to T1
     * yields get("taskId") = T1, get("formId") = "" and get("title") = null. Iteration order comes
     * from hashing, not from the order of the puts, and changing the map does not touch this
     * object.
     */
    public Map<String, String> toMap() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("createTime", this.createTime);

        map.put("processEnd", this.processEnd);

        map.put("processId", this.processId);

        map.put("businessKey", this.businessKey);

        map.put("currentState", this.currentState);

        map.put("userPhoto", this.userPhoto);

        map.put("processName", this.processName);

        map.put("packageId", this.packageId);

        map.put("startTime", this.startTime);

        map.put("activityId", this.activityId);

        map.put("defActivityId", this.defActivityId);

        map.put("title", this.title);

        map.put("createUserName", this.createUserName);

        map.put("participantName", this.participantName);

        map.put("inUse", this.inUse);

        // Unlike every other put here, this one goes through the getter: with formId unset,
        // get("formId") returns "" while get("priority") returns null.
        map.put("formId", this.getFormId());

        map.put("priority", this.priority);

        map.put("createUserDeptName", this.createUserDeptName);

        map.put("processState", this.processState);

        map.put("createUserId", this.createUserId);

        map.put("taskId", this.taskId);

        map.put("applyUserPhoto", this.applyUserPhoto);

        map.put("participantId", this.participantId);

        map.put("fromActivityId", this.fromActivityId);

        map.put("fromActivityName", this.fromActivityName);

        map.put("fromUserId", this.fromUserId);

        map.put("participantType", this.participantType);

        map.put("num2", this.num2);

        map.put("msgType", this.msgType);

        map.put("defProcessId", this.defProcessId);

        map.put("fromUserName", this.fromUserName);

        map.put("num1", this.num1);

        map.put("activityName", this.activityName);

        return map;
    }

    @Override
    public String toString() {
        // Reads through the getters, so unset fields print as nothing and the text never contains
        // the word null.
        final StringBuffer stringBuffer = new StringBuffer();
        // Writes the 33 fields in the same order as toMap's puts, each as a space, an opening
        // brace, the quoted key, a colon and an opening quote, followed directly by the value with
        // no closing quote or brace. A fresh object with only title set to Trip contains
        // {"defActivityId":" {"title":"Trip {"createUserName":" and the text ends right after the
        // activityName value.
        stringBuffer.append(" {\"createTime\":\"")
                .append(this.getCreateTime()).append(" {\"processEnd\":\"")
                .append(this.getProcessEnd()).append(" {\"processId\":\"")
                .append(this.getProcessId()).append(
                " {\"businessKey\":\"").append(
                this.getBusinessKey()).append(
                " {\"currentState\":\"").append(this.getCurrentState()).append(
                " {\"userPhoto\":\"").append(this.getUserPhoto()).append(
                " {\"processName\":\"").append(this.getProcessName()).append(
                " {\"packageId\":\"").append(this.getPackageId()).append(
                " {\"startTime\":\"").append(this.getStartTime()).append(
                " {\"activityId\":\"").append(this.getActivityId()).append(
                " {\"defActivityId\":\"").append(this.getDefActivityId()).append(
                " {\"title\":\"").append(this.getTitle()).append(
                " {\"createUserName\":\"")
                .append(this.getCreateUserName()).append(" {\"participantName\":\"")
                .append(this.getParticipantName()).append(" {\"inUse\":\"")
                .append(this.getInUse()).append(" {\"formId\":\"")
                .append(this.getFormId()).append(" {\"priority\":\"")
                .append(this.getPriority()).append(" {\"createUserDeptName\":\"")
                .append(this.getCreateUserDeptName()).append(" {\"processState\":\"")
                .append(this.getProcessState()).append(" {\"createUserId\":\"")
                .append(this.getCreateUserId()).append(" {\"taskId\":\"")
                .append(this.getTaskId()).append(" {\"applyUserPhoto\":\"")
                .append(this.getApplyUserPhoto()).append(" {\"participantId\":\"")
                .append(this.getParticipantId()).append(" {\"fromActivityId\":\"")
                .append(this.getFromActivityId()).append(" {\"fromActivityName\":\"")
                .append(this.getFromActivityName()).append(" {\"fromUserId\":\"")
                .append(this.getFromUserId()).append(" {\"participantType\":\"")
                .append(this.getParticipantType()).append(" {\"num2\":\"")
                .append(this.getNum2()).append(" {\"msgType\":\"")
                .append(this.getMsgType()).append(" {\"defProcessId\":\"")
                .append(this.getDefProcessId()).append(" {\"fromUserName\":\"")
                .append(this.getFromUserName()).append(" {\"num1\":\"")
                .append(this.getNum1()).append(" {\"activityName\":\"")
                .append(this.getActivityName());
        return stringBuffer.toString();
    }
}
