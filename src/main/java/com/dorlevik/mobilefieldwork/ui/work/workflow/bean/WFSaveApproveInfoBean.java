/*
 * Holds one workflow approval record as flat String fields plus two lists, filled through setters
 * and read back through getters. Every String getter turns a null field into the empty string, so
 * callers never receive null text. The two list getters, by contrast, return whatever reference
 * was stored, null included. Setters store their argument unchanged, with no trimming, validation
 * or copying. There is no constructor logic, so a new instance starts with every field null.
 * Unlike the getters, toString prints the raw field values, so it is the only place where unset
 * text and empty text can be told apart.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.mobilefieldwork.ui.bean.AccessoryFileBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * Every field is non-final and can be reassigned through its setter, and nothing here synchronizes
 * access, so the object is freely mutable after construction.
 */
public class WFSaveApproveInfoBean implements RsJsonTag {
    /**
     * Every scalar field is a String, including those named for times, states and flags such as
     * createTime, hasAttach, inUse and isThrough; no parsing or format check happens in this
     * class, so each value stays exactly as it was set.
     */
    private String createTime;
    private String acceptedTime;
    private String processEnd;

    private String remark;
    private String processId;
    private String hasAttach;
    private String businessKey;
    private String currentState;
    private String userPhoto;
    private String processName;
    private String packageId;
    private String startTime;
    private String activityId;
    private String defActivityId;
    private String title;
    private String createUserName;
    private String participantName;
    private String inUse;
    private String formId;
    private String delegantName;
    private String priority;
    private String isThrough;
    private String createUserDeptName;
    private String processState;
    private String createUserId;
    private String taskId;
    private String applyUserPhoto;
    private String participantId;
    private String delegantUserId;
    private String fromActivityId;
    private String fromActivityName;
    private String fromUserId;
    private String msg;
    private String operator;
    private String char1;
    private String participantType;
    /**
     * num2 is held as a String, and getNum2() returns "" when it is unset, so any caller that
     * parses it as a number must first handle the empty case.
     */
    private String num2;
    private String msgType;
    private String defProcessId;
    private String char5;
    private String fromUserName;
    private String num1;
    private String char4;
    private String activityName;
    private String char3;
    private String char2;

    /**
     * This field has no initializer and may be null, because getFileList returns it directly
     * instead of substituting an empty list the way the String getters substitute "".
     */
    private List<AccessoryFileBean> fileList;
    /**
     * Same rule as fileList: it is null until setChaoSongList is called, and it is returned as
     * stored.
     */
    private List<WFApproveCCBean> chaoSongList;

    /**
     * This null-to-"" rule applies to every String getter below, and it changes only the returned
     * value, never the field. For example, after setAcceptedTime(null), getAcceptedTime() yields
     * "" while toString still shows acceptedTime='null'.
     */
    public String getAcceptedTime() {
        return acceptedTime == null ? "" : acceptedTime;
    }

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

    /**
     * Returns the stored reference itself. That is null if the list was never set; otherwise it is
     * the same list object the setter received, so changes made through either reference are seen
     * by both.
     */
    public List<WFApproveCCBean> getChaoSongList() {
        return chaoSongList;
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

    public String getChar4() {
        return char4 == null ? "" : char4;
    }

    public String getChar5() {
        return char5 == null ? "" : char5;
    }

    /**
     * Returns the time as stored text; no date parsing or formatting is done here, so its format
     * is whatever the setter was given.
     */
    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getCreateUserDeptName() {
        return createUserDeptName == null ? "" : createUserDeptName;
    }

    public String getCreateUserId() {
        return createUserId == null ? "" : createUserId;
    }

    public String getCreateUserName() {
        return createUserName == null ? "" : createUserName;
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

    public String getDelegantName() {
        return delegantName == null ? "" : delegantName;
    }

    public String getDelegantUserId() {
        return delegantUserId == null ? "" : delegantUserId;
    }

    /**
     * There is no fallback here, unlike in the String getters, so callers that iterate the result
     * must check it for null first.
     */
    public List<AccessoryFileBean> getFileList() {
        return fileList;
    }

    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFromActivityId() {
        return fromActivityId == null ? "" : fromActivityId;
    }

    public String getFromActivityName() {
        return fromActivityName == null ? "" : fromActivityName;
    }

    public String getFromUserId() {
        return fromUserId == null ? "" : fromUserId;
    }

    public String getFromUserName() {
        return fromUserName == null ? "" : fromUserName;
    }

    /**
     * Returns raw text with no boolean conversion, so callers compare strings, and an unset value
     * reads as "" rather than as false.
     */
    public String getHasAttach() {
        return hasAttach == null ? "" : hasAttach;
    }

    public String getInUse() {
        return inUse == null ? "" : inUse;
    }

    public String getIsThrough() {
        return isThrough == null ? "" : isThrough;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public String getMsgType() {
        return msgType == null ? "" : msgType;
    }

    public String getNum1() {
        return num1 == null ? "" : num1;
    }

    public String getNum2() {
        return num2 == null ? "" : num2;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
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

    public String getPriority() {
        return priority == null ? "" : priority;
    }

    public String getProcessEnd() {
        return processEnd == null ? "" : processEnd;
    }

    public String getProcessId() {
        return processId == null ? "" : processId;
    }

    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    public String getProcessState() {
        return processState == null ? "" : processState;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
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
     * Setters store the argument as given, null included. Passing null or "" yields the same
     * getter result, "", but different toString output: acceptedTime='null' versus
     * acceptedTime=''.
     */
    public void setAcceptedTime(String acceptedTime) {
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

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getChaoSongList().
     */
    public void setChaoSongList(List<WFApproveCCBean> chaoSongList) {
        this.chaoSongList = chaoSongList;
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

    public void setChar4(String char4) {
        this.char4 = char4;
    }

    public void setChar5(String char5) {
        this.char5 = char5;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserDeptName(String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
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

    public void setDelegantName(String delegantName) {
        this.delegantName = delegantName;
    }

    public void setDelegantUserId(String delegantUserId) {
        this.delegantUserId = delegantUserId;
    }

    /**
     * Passing null here returns the field to its unset state, which getFileList() then reports as
     * null, not as an empty list.
     */
    public void setFileList(List<AccessoryFileBean> fileList) {
        this.fileList = fileList;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setHasAttach(String hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setIsThrough(String isThrough) {
        this.isThrough = isThrough;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperator(String operator) {
        this.operator = operator;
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

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProcessEnd(String processEnd) {
        this.processEnd = processEnd;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Builds the text from the fields directly rather than through the getters. A null String
     * therefore prints as 'null' inside quotes, for example createTime='null', while an empty one
     * prints as createTime=''. The two lists are appended through string concatenation, which
     * gives fileList=null for a null list and otherwise uses the list's own toString, and so its
     * elements' toString.
     */
    @Override
    public String toString() {
        // Entries follow the field declaration order and are written out by hand, so a field added
        // to the class appears in this output only if a matching entry is added here too.
        return "WFSaveApproveInfoBean{" +
                "createTime='" + createTime + '\'' +
                ", acceptedTime='" + acceptedTime + '\'' +
                ", processEnd='" + processEnd + '\'' +
                ", remark='" + remark + '\'' +
                ", processId='" + processId + '\'' +
                ", hasAttach='" + hasAttach + '\'' +
                ", businessKey='" + businessKey + '\'' +
                ", currentState='" + currentState + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", processName='" + processName + '\'' +
                ", packageId='" + packageId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", activityId='" + activityId + '\'' +
                ", defActivityId='" + defActivityId + '\'' +
                ", title='" + title + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", participantName='" + participantName + '\'' +
                ", inUse='" + inUse + '\'' +
                ", formId='" + formId + '\'' +
                ", delegantName='" + delegantName + '\'' +
                ", priority='" + priority + '\'' +
                ", isThrough='" + isThrough + '\'' +
                ", createUserDeptName='" + createUserDeptName + '\'' +
                ", processState='" + processState + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", applyUserPhoto='" + applyUserPhoto + '\'' +
                ", participantId='" + participantId + '\'' +
                ", delegantUserId='" + delegantUserId + '\'' +
                ", fromActivityId='" + fromActivityId + '\'' +
                ", fromActivityName='" + fromActivityName + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", msg='" + msg + '\'' +
                ", operator='" + operator + '\'' +
                ", char1='" + char1 + '\'' +
                ", participantType='" + participantType + '\'' +
                ", num2='" + num2 + '\'' +
                ", msgType='" + msgType + '\'' +
                ", defProcessId='" + defProcessId + '\'' +
                ", char5='" + char5 + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", num1='" + num1 + '\'' +
                ", char4='" + char4 + '\'' +
                ", activityName='" + activityName + '\'' +
                ", char3='" + char3 + '\'' +
                ", char2='" + char2 + '\'' +
                ", fileList=" + fileList +
                ", chaoSongList=" + chaoSongList +
                '}';
    }
}
