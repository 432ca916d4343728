/*
 * Holds one workflow record as a mutable bean and offers two flattened views of it: toMap gives a
 * String-to-String map keyed by field name, and toString gives a text dump built through the
 * getters. The two views treat missing text differently. toMap reads the raw fields and may store
 * null values, while toString goes through getters that turn null into an empty string. The
 * numeric and boolean fields have no null state and stay 0 or false until set. No call order is
 * required; setters may run at any time before either view is taken.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：流程发起
 */
public class WorkFlowProcessAddBean implements RsJsonTag {
    /**
     * The four long fields and processEnd are primitives, so an unset value reads as 0 or false
     * rather than null, and nothing here tells an unset field apart from a real zero or false.
     */
    private long acceptedTime;
    private String activityId;
    private String activityName;
    private String applyUserPhoto;
    private String businessKey;
    private long createTime;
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
    private long priority;
    private boolean processEnd;
    private String processId;
    private long taskEndTime;
    private String taskId;
    private String title;
    private String userPhoto;

    /**
     * Builds a new HashMap on each call with one entry per field, 23 in all, keyed by the field's
     * own name. String fields go in as stored, so a field that was never set, or was set to null,
     * puts a null value under its key while the key stays present. Callers that need blanks
     * instead of nulls must read through the getters.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // String.valueOf renders the number in decimal, so an acceptedTime of 1500 becomes "1500"
        // and an unset value becomes "0".
        map.put("acceptedTime", String.valueOf(acceptedTime)); // <= long
        map.put("activityId", activityId);
        map.put("activityName", activityName);
        map.put("applyUserPhoto", applyUserPhoto);
        map.put("businessKey", businessKey);
        map.put("createTime", String.valueOf(createTime)); // <= long
        map.put("currentState", currentState);
        map.put("defActivityId", defActivityId);
        map.put("defProcessId", defProcessId);
        map.put("inUse", inUse);
        map.put("msg", msg);
        map.put("msgType", msgType);
        map.put("packageId", packageId);
        map.put("participantId", participantId);
        map.put("participantName", participantName);
        map.put("participantType", participantType);
        map.put("priority", String.valueOf(priority)); // <= long
        // The flag becomes "true" or "false", and an unset processEnd maps to "false".
        map.put("processEnd", String.valueOf(processEnd)); // <= boolean
        map.put("processId", processId);
        map.put("taskEndTime", String.valueOf(taskEndTime)); // <= long
        map.put("taskId", taskId);
        map.put("title", title);
        map.put("userPhoto", userPhoto);
        return map;
    }

    /**
     * Appends one segment per field, in the same order as toMap. Each segment is a space, an
     * opening brace, the quoted key, a colon and an opening quote, followed by the getter's value;
     * nothing is appended after the value. Because the values come from the getters, a null title
     * yields the segment {"title":" with nothing after the opening quote.
     */
    @Override
    public String toString() {
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append(" {\"acceptedTime\":\"").append(getAcceptedTime());
        jsonBuilder.append(" {\"activityId\":\"").append(getActivityId());
        jsonBuilder.append(" {\"activityName\":\"").append(getActivityName());
        jsonBuilder.append(" {\"applyUserPhoto\":\"").append(getApplyUserPhoto());
        jsonBuilder.append(" {\"businessKey\":\"").append(getBusinessKey());
        jsonBuilder.append(" {\"createTime\":\"").append(getCreateTime());
        jsonBuilder.append(" {\"currentState\":\"").append(getCurrentState());
        jsonBuilder.append(" {\"defActivityId\":\"").append(getDefActivityId());
        jsonBuilder.append(" {\"defProcessId\":\"").append(getDefProcessId());
        jsonBuilder.append(" {\"inUse\":\"").append(getInUse());
        jsonBuilder.append(" {\"msg\":\"").append(getMsg());
        jsonBuilder.append(" {\"msgType\":\"").append(getMsgType());
        jsonBuilder.append(" {\"packageId\":\"").append(getPackageId());
        jsonBuilder.append(" {\"participantId\":\"").append(getParticipantId());
        jsonBuilder.append(" {\"participantName\":\"").append(getParticipantName());
        jsonBuilder.append(" {\"participantType\":\"").append(getParticipantType());
        jsonBuilder.append(" {\"priority\":\"").append(getPriority());
        jsonBuilder.append(" {\"processEnd\":\"").append(getProcessEnd());
        jsonBuilder.append(" {\"processId\":\"").append(getProcessId());
        jsonBuilder.append(" {\"taskEndTime\":\"").append(getTaskEndTime());
        jsonBuilder.append(" {\"taskId\":\"").append(getTaskId());
        jsonBuilder.append(" {\"title\":\"").append(getTitle());
        jsonBuilder.append(" {\"userPhoto\":\"").append(getUserPhoto());
        return jsonBuilder.toString();
    }

    public long getAcceptedTime() {
        return acceptedTime;
    }

    /**
     * Every String getter in this class follows this pattern: a null field comes back as an empty
     * string, so callers never receive null even though the setters accept it.
     */
    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getActivityName() {
        return activityName == null ? "" : activityName;
    }

    public String getApplyUserPhoto() {
        return applyUserPhoto == null ? "" : applyUserPhoto;
    }

    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentState() {
        return currentState == null ? "" : currentState;
    }

    public String getDefActivityId() {
        return defActivityId == null ? "" : defActivityId;
    }

    public String getDefProcessId() {
        return defProcessId == null ? "" : defProcessId;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public String getPackageId() {
        return packageId == null ? "" : packageId;
    }

    public String getParticipantId() {
        return participantId == null ? "" : participantId;
    }

    public String getParticipantName() {
        return participantName == null ? "" : participantName;
    }

    public String getParticipantType() {
        return participantType == null ? "" : participantType;
    }

    public long getPriority() {
        return priority;
    }

    /**
     * Returns the stored flag, which stays false until setProcessEnd(true) is called.
     */
    public boolean getProcessEnd() {
        return processEnd;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public long getTaskEndTime() {
        return taskEndTime;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Each setter stores its argument as given, with no checks; a null String is kept as null and
     * is only hidden later by the matching getter.
     */
    public void setAcceptedTime(long acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setApplyUserPhoto(String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDefActivityId(String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setProcessEnd(boolean processEnd) {
        this.processEnd = processEnd;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTaskEndTime(long taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Like the other setters, this one does not touch any cached view, because toMap and toString
     * rebuild their output from the fields on every call.
     */
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
