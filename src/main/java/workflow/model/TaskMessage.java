/*
 * Carries one task notification as a serializable set of 18 string fields covering the task, its
 * activity, its participant, its process and a message text. Data goes in through setters and
 * leaves through getters, toMap or toString. The getters turn null into "", whereas toMap passes
 * the raw fields through, so unset fields become null map values. Fields are independent, and no
 * method relies on another having been called first.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TaskMessage implements Serializable {

    /**
     * Each of the 18 fields is a plain string with no default value; it stays null until its
     * setter runs.
     */
    private String activityId;

    private String activityName;

    private String applyUserPhoto;

    private String businessKey;

    private String currentState;

    private String defActivityId;

    private String defProcessId;

    private String inUse;

    private String msg;

    private String msgType;

    private String packageId;

    private String participantId;

    private String participantName;

    private String participantType;

    private String processId;

    private String taskId;

    private String title;

    private String userPhoto;

    /**
     * Same null-to-empty rule as every getter in this class: with activityId never set this
     * returns "", while the field itself stays null.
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

    public String getCurrentState() {
        return this.currentState != null ? this.currentState : "";
    }

    public String getDefActivityId() {
        return this.defActivityId != null ? this.defActivityId : "";
    }

    public String getDefProcessId() {
        return this.defProcessId != null ? this.defProcessId : "";
    }

    public String getInUse() {
        return this.inUse != null ? this.inUse : "";
    }

    /**
     * Apart from the null case the text comes back exactly as stored; neither this getter nor
     * toString escapes it, so any quote characters inside it appear verbatim in the toString
     * output.
     */
    public String getMsg() {
        return this.msg != null ? this.msg : "";
    }

    public String getMsgType() {
        return this.msgType != null ? this.msgType : "";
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

    public String getProcessId() {
        return this.processId != null ? this.processId : "";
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
     * value; the getters then report "" and toMap reports null for that key.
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

    public void setCurrentState(final String currentState) {
        this.currentState = currentState;
    }

    public void setDefActivityId(final String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDefProcessId(final String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setInUse(final String inUse) {
        this.inUse = inUse;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public void setMsgType(final String msgType) {
        this.msgType = msgType;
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

    public void setProcessId(final String processId) {
        this.processId = processId;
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
     * Returns a new HashMap holding all 18 fields under their own names. Because the raw fields
     * are used, a TaskMessage with only msg set gives a map where get("msg") is that text and the
     * other 17 keys are present with null values. Iteration order is not the order of the puts,
     * and the map is detached from this object once returned.
     */
    public Map<String, String> toMap() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("activityId", this.activityId);

        map.put("activityName", this.activityName);

        map.put("applyUserPhoto", this.applyUserPhoto);

        map.put("businessKey", this.businessKey);

        map.put("currentState", this.currentState);

        map.put("defActivityId", this.defActivityId);

        map.put("defProcessId", this.defProcessId);

        map.put("inUse", this.inUse);

        map.put("msg", this.msg);

        map.put("msgType", this.msgType);

        map.put("packageId", this.packageId);

        map.put("participantId", this.participantId);

        map.put("participantName", this.participantName);

        map.put("participantType", this.participantType);

        map.put("processId", this.processId);

        map.put("taskId", this.taskId);

        map.put("title", this.title);

        map.put("userPhoto", this.userPhoto);

        return map;
    }

    @Override
    public String toString() {
        // Reads through the getters, so unset fields print as nothing instead of null.
        final StringBuffer stringBuffer = new StringBuffer();
        // Keys come out in alphabetical order, matching toMap's puts; each entry is a space, an
        // opening brace, the quoted key, a colon and an opening quote, followed directly by the
        // getter value with nothing closing it. With only taskId set to T9 the output ends
        // {"processId":" {"taskId":"T9 {"title":" {"userPhoto":" because the last value is empty.
        stringBuffer.append(" {\"activityId\":\"")
                .append(this.getActivityId()).append(
                " {\"activityName\":\"").append(
                this.getActivityName()).append(
                " {\"applyUserPhoto\":\"").append(this.getApplyUserPhoto()).append(
                " {\"businessKey\":\"").append(
                this.getBusinessKey()).append(
                " {\"currentState\":\"").append(this.getCurrentState()).append(
                " {\"defActivityId\":\"").append(this.getDefActivityId()).append(
                " {\"defProcessId\":\"").append(this.getDefProcessId()).append(
                " {\"inUse\":\"").append(this.getInUse()).append(
                " {\"msg\":\"").append(this.getMsg()).append(
                " {\"msgType\":\"").append(this.getMsgType()).append(
                " {\"packageId\":\"").append(this.getPackageId()).append(
                " {\"participantId\":\"").append(this.getParticipantId()).append(
                " {\"participantName\":\"")
                .append(this.getParticipantName()).append(" {\"participantType\":\"")
                .append(this.getParticipantType()).append(" {\"processId\":\"")
                .append(this.getProcessId()).append(" {\"taskId\":\"")
                .append(this.getTaskId()).append(" {\"title\":\"")
                .append(this.getTitle()).append(" {\"userPhoto\":\"")
                .append(this.getUserPhoto());
        return stringBuffer.toString();
    }
}
