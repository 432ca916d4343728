/*
 * Holds one approval task of a workflow process: task, process and activity ids and names, the
 * users who created, sent, delegated or took part in it, its times, message text and several state
 * strings. Besides these values it nests two lists: taskDetailCCList holds further
 * TaskApproveDetail objects for copied recipients, so records can form a tree, and fileList holds
 * AttachFile entries. Getters and setters only store and return values, so strings and lists read
 * null until set, the int fields read 0 and processEnd reads false. toString joins every field
 * into one line and hands the two lists to their own toString.
 */
package workflow.model;

import com.dorlevik.mobilefieldwork.ui.bean.AttachFile;

import java.io.Serializable;
import java.util.List;

public class TaskApproveDetail implements Serializable {


    private String acceptedTime;
    private String activityId;
    private String activityName;
    private String applyUserPhoto;
    private String businessKey;
    private String char1;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String defActivityId;
    private String defProcessId;
    private String delegantName;
    private String delegantUserId;
    private String fromActivityId;
    private String fromActivityName;
    private String fromUserId;
    private String fromUserName;
    /**
     * A string flag stored separately from fileList; setting either one does not change the other,
     * so a caller that needs both must set both.
     */
    private String hasAttach;
    private String inUse;
    private String msg;
    private String msgType;
    /**
     * Primitive ints, unlike the string num1 and num2 in ApproveUser; a value that was never set
     * reads 0.
     */
    private int num1;
    private int num2;
    private String operator;
    private String packageId;
    private String participantId;
    private String participantName;
    /**
     * Defaults to 0 when never set, and nothing in this class limits its range.
     */
    private int priority;
    /**
     * Primitive boolean read through getProcessEnd; JavaBeans naming accepts a get-prefixed getter
     * for a boolean, so it pairs with setProcessEnd as the property processEnd.
     */
    private boolean processEnd;
    private String processId;
    private String processName;
    private String processState;
    private String remark;
    private String startTime;
    private String taskEndTime;
    private String taskId;
    private String title;
    private String userPhoto;
    private String currentState;
    private String participantType;
    /**
     * A string, not a boolean; getIsThrough and setIsThrough together give a bean property named
     * isThrough.
     */
    private String isThrough;
    /**
     * Elements are this same type, so each copied recipient can carry its own nested list and
     * files; code that walks the tree must expect a null list at any level.
     */
    private List<TaskApproveDetail> taskDetailCCList;//抄送员

    /**
     * Null until setFileList is called; an empty list and a missing list are different states
     * here.
     */
    private List<AttachFile> fileList; //附件


    public String getAcceptedTime() {
        return acceptedTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getApplyUserPhoto() {
        return applyUserPhoto;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getChar1() {
        return char1;
    }

    public String getChar2() {
        return char2;
    }

    public String getChar3() {
        return char3;
    }

    public String getChar4() {
        return char4;
    }

    public String getChar5() {
        return char5;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getDefActivityId() {
        return defActivityId;
    }

    public String getDefProcessId() {
        return defProcessId;
    }

    public String getDelegantName() {
        return delegantName;
    }

    public String getDelegantUserId() {
        return delegantUserId;
    }

    /**
     * Returns the stored list reference itself, so any change a caller makes to the returned list
     * is seen by this object.
     */
    public List<AttachFile> getFileList() {
        return fileList;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public String getFromActivityName() {
        return fromActivityName;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getHasAttach() {
        return hasAttach;
    }

    public String getInUse() {
        return inUse;
    }

    public String getIsThrough() {
        return isThrough;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public int getNum1() {
        return num1;
    }

    public int getNum2() {
        return num2;
    }

    public String getOperator() {
        return operator;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public String getParticipantName() {
        return participantName;
    }

    public String getParticipantType() {
        return participantType;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Reads false for a new object, because the field is a primitive boolean that starts false.
     */
    public boolean getProcessEnd() {
        return processEnd;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessName() {
        return processName;
    }

    public String getProcessState() {
        return processState;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the live list reference, not a copy; adding to it changes this record's nested
     * copied recipients directly.
     */
    public List<TaskApproveDetail> getTaskDetailCCList() {
        return taskDetailCCList;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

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
     * Keeps the caller's list reference rather than a copy, so later changes to that list are
     * visible through getFileList and toString.
     */
    public void setFileList(List<AttachFile> fileList) {
        this.fileList = fileList;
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

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public void setNum2(int num2) {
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

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProcessEnd(boolean processEnd) {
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

    /**
     * Stores the reference as given. The list must not contain this object, directly or through a
     * nested list, because toString would then recurse until the stack overflows.
     */
    public void setTaskDetailCCList(List<TaskApproveDetail> taskDetailCCList) {
        this.taskDetailCCList = taskDetailCCList;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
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

    @Override
    public String toString() {
        // Null string fields print inside quotes as the word null, for example title='null', while
        // the ints and processEnd print unquoted. The two lists go through their own toString,
        // which for the copied-recipient list calls this method on each nested element, so the
        // output grows with the depth and size of the tree.
        return "WFApproveDetailListBeanBean{" +
                "acceptedTime='" + acceptedTime + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityName='" + activityName + '\'' +
                ", applyUserPhoto='" + applyUserPhoto + '\'' +
                ", businessKey='" + businessKey + '\'' +
                ", char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", char3='" + char3 + '\'' +
                ", char4='" + char4 + '\'' +
                ", char5='" + char5 + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", defActivityId='" + defActivityId + '\'' +
                ", defProcessId='" + defProcessId + '\'' +
                ", delegantName='" + delegantName + '\'' +
                ", delegantUserId='" + delegantUserId + '\'' +
                ", fromActivityId='" + fromActivityId + '\'' +
                ", fromActivityName='" + fromActivityName + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", fromUserName='" + fromUserName + '\'' +
                ", hasAttach='" + hasAttach + '\'' +
                ", inUse='" + inUse + '\'' +
                ", msg='" + msg + '\'' +
                ", msgType='" + msgType + '\'' +
                ", num1=" + num1 +
                ", num2=" + num2 +
                ", operator='" + operator + '\'' +
                ", packageId='" + packageId + '\'' +
                ", participantId='" + participantId + '\'' +
                ", participantName='" + participantName + '\'' +
                ", priority=" + priority +
                ", processEnd=" + processEnd +
                ", processId='" + processId + '\'' +
                ", processName='" + processName + '\'' +
                ", processState='" + processState + '\'' +
                ", remark='" + remark + '\'' +
                ", startTime='" + startTime + '\'' +
                ", taskEndTime='" + taskEndTime + '\'' +
                ", taskId='" + taskId + '\'' +
                ", title='" + title + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", currentState='" + currentState + '\'' +
                ", participantType='" + participantType + '\'' +
                ", isThrough='" + isThrough + '\'' +
                ", taskDetailCCList=" + taskDetailCCList +
                ", fileList=" + fileList +
                '}';
    }
}
