/*
 * Holds one workflow task as 48 private string fields covering the process, the node, the form,
 * the creator, the sender, the delegate, the participant and the task timing. Each field has a
 * getter that reads null as an empty string and a setter that stores its argument unchanged. toMap
 * exports the raw field values under keys equal to the field names, so nulls survive there.
 * toString builds one line from the null-safe getters, in the same field order that toMap uses for
 * its puts.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 流程任务实体类
 *
 */

public class WorkFlowTask implements Serializable {

    /**
     * Every field is a String, including times, flags, priority and the num fields. The class
     * never parses, validates or defaults any of them, so a field stays null until its setter is
     * called.
     */
    private String acceptedTime;    // 任务签收时间
    private String activityId;      // 节点id
    private String activityName;    // 节点名称
    private String applyUserPhoto;  // 申请人头像
    private String businessKey;     // 业务主题key
    /**
     * char1 to char5 have no meaning expressed in this class. Like num1 and num2 below, they only
     * pass through the getters, setters, toMap and toString, the same as the named fields.
     */
    private String char1;
    private String char2;
    private String char3;
    private String char4;
    private String char5;
    private String createTime;      // 流程创建时间
    private String createUserDeptName;      // 创建人部门
    private String createUserId;    // 创建人
    private String createUserName;  // 创建人姓名
    private String currentState;    // 流程当前状态
    private String defActivityId;   // 节点默认id
    private String defProcessId;    // 流程定义id
    private String delegantName;    // 代理人名称
    private String delegantUserId;  // 代理人id
    private String formId;          // 表单ID
    private String formName;        // 表单名称
    private String fromActivityId;  // 来至哪个活动的id
    private String fromActivityName;    // 来至哪个活动的名称
    private String fromUserId;      // 来自哪个用户id
    private String fromUserName;    // 来自哪个用户名称
    private String hasAttach;       // 是否有附件
    /**
     * inUse, isThrough and msg follow the same rules as the commented fields: text values, null
     * until set, and read back as "" through their getters.
     */
    private String inUse;
    private String isThrough;
    private String msg;
    private String msgType;         // 消息类型
    private String num1;
    private String num2;
    private String operator;        // 当前操作人
    private String packageId;       // 包id
    private String participantId;   // 参与者id
    private String participantName; // 参与者名称
    private String participantType; // 参与者类型
    private String priority;        // 优先级
    private String processEnd;      // 流程办结时间
    private String processId;       // 流程实例id
    private String processName;     // 流程名称
    /**
     * processState sits beside currentState as a separate value. Nothing in this class links them
     * or keeps them in step, so setting one leaves the other unchanged.
     */
    private String processState;
    private String processTypeName; // 流程类型名称
    private String remark;          // 备注
    private String taskEndTime;     // 任务结束时间
    private String taskId;          // 任务id
    private String title;           // 标题
    private String userPhoto;       // 当前操作人头像

    /**
     * Like every getter here, it returns the stored text when it is non-null and "" otherwise. A
     * task built with only setTaskId("t1") therefore returns "" here and "t1" from getTaskId().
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

    /**
     * Returns the stored photo text unchanged. An unset photo gives "" rather than null, so a null
     * check on the result never fires; isEmpty() is the test that detects a missing value.
     */
    public String getApplyUserPhoto() {
        return applyUserPhoto == null ? "" : applyUserPhoto;
    }

    public String getBusinessKey() {
        return businessKey == null ? "" : businessKey;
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
     * The creation time comes back exactly as it was set, in whatever format the setter received.
     * No date parsing happens, so sorting these strings orders them by text rather than by time.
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

    /**
     * defActivityId and activityId are separate fields. This getter returns only the first, and
     * returns "" when only activityId was set.
     */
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
     * Returns "" when no form id was set, which cannot be told apart from a form id that was set
     * to "".
     */
    public String getFormId() {
        return formId == null ? "" : formId;
    }

    public String getFormName() {
        return formName == null ? "" : formName;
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
     * The attachment flag stays text and is never turned into a boolean. Whatever was set, such as
     * "1", "true" or "Y", comes back verbatim, and unset gives "".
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

    /**
     * Although num1 reads like a number, this getter returns a String. Callers that need a number
     * must parse it themselves, and parsing the "" returned for an unset value throws
     * NumberFormatException.
     */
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

    /**
     * Priority is text, so sorting tasks by this getter places "10" before "9". Equal-looking
     * values such as "1" and "01" also compare as different strings.
     */
    public String getPriority() {
        return priority == null ? "" : priority;
    }

    /**
     * The process end time comes back as stored text. While it is unset this returns "", which is
     * the only sign this class gives that no end time has been recorded.
     */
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

    public String getProcessTypeName() {
        return processTypeName == null ? "" : processTypeName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getTaskEndTime() {
        return taskEndTime == null ? "" : taskEndTime;
    }

    /**
     * The task id, like every other field, has no uniqueness or format check here. Two tasks can
     * carry the same id, and an unset id reads as "".
     */
    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * The last getter follows the same null-to-empty rule as all the others, and toString calls it
     * to fill the userPhoto segment.
     */
    public String getUserPhoto() {
        return userPhoto == null ? "" : userPhoto;
    }

    /**
     * Every setter stores the reference it is given, with no trimming, validation or copying.
     * Passing null makes the getter report "" again, but toMap will then hold null under that key.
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

    /**
     * The department name is independent of createUserId and createUserName. Setting one of the
     * three never updates the other two.
     */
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
     * Any string is accepted, including "" or text that is not a real form id. A later call
     * replaces the earlier value.
     */
    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormName(String formName) {
        this.formName = formName;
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

    /**
     * Stores the flag as given, and no boolean conversion happens on the way in or out.
     */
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

    /**
     * Priority is stored as text, so setPriority("high") and setPriority("3") are both accepted
     * unchanged.
     */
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

    public void setProcessTypeName(String processTypeName) {
        this.processTypeName = processTypeName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The end time is stored independently of processEnd and acceptedTime. No ordering between
     * these times is enforced.
     */
    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is the last setter. Like the others it can be called any number of times, in any order,
     * and the latest call wins.
     */
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Builds a new HashMap on each call with one entry for each of the 48 fields, keyed by the
     * field name. The values are read from the fields rather than through the getters. Changing
     * the returned map does not alter this task.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // These puts read the raw field, so an unset createTime gives a "createTime" key mapped to
        // null, not "". The key is present either way, so containsKey is always true for all 48
        // names.
        map.put("createTime", createTime);
        map.put("acceptedTime", acceptedTime);
        map.put("processEnd", processEnd);
        map.put("remark", remark);
        map.put("processId", processId);
        map.put("hasAttach", hasAttach);
        map.put("businessKey", businessKey);
        map.put("currentState", currentState);
        map.put("userPhoto", userPhoto);
        map.put("processName", processName);
        map.put("packageId", packageId);
        map.put("activityId", activityId);
        map.put("defActivityId", defActivityId);
        map.put("title", title);
        map.put("createUserName", createUserName);
        map.put("participantName", participantName);
        map.put("inUse", inUse);
        map.put("formId", formId);
        map.put("delegantName", delegantName);
        map.put("priority", priority);
        map.put("isThrough", isThrough);
        map.put("createUserDeptName", createUserDeptName);
        map.put("taskEndTime", taskEndTime);
        map.put("processState", processState);
        map.put("createUserId", createUserId);
        map.put("taskId", taskId);
        map.put("formName", formName);
        map.put("applyUserPhoto", applyUserPhoto);
        map.put("participantId", participantId);
        map.put("delegantUserId", delegantUserId);
        map.put("fromActivityId", fromActivityId);
        map.put("fromActivityName", fromActivityName);
        map.put("fromUserId", fromUserId);
        map.put("msg", msg);
        map.put("operator", operator);
        map.put("char1", char1);
        map.put("participantType", participantType);
        map.put("num2", num2);
        map.put("msgType", msgType);
        map.put("defProcessId", defProcessId);
        map.put("char5", char5);
        map.put("fromUserName", fromUserName);
        map.put("num1", num1);
        map.put("char4", char4);
        map.put("activityName", activityName);
        map.put("char3", char3);
        map.put("processTypeName", processTypeName);
        map.put("char2", char2);
        // The map's iteration order is HashMap's own and does not follow the order of the put
        // calls above.
        return map;
    }

    @Override
    public String toString() {
        // Each field contributes a segment made of a space, a brace, the quoted key, a colon and
        // an opening quote, followed by the getter's value. With only taskId set to t1, the text
        // reads {"createTime":" {"acceptedTime":" and so on, up to {"taskId":"t1 {"formName":" and
        // onward, ending with {"char2":" and no closing characters. Null fields appear as empty
        // text because the getters are used.
        return new StringBuffer(" {\"createTime\":\"")
                .append(getCreateTime()).append(" {\"acceptedTime\":\"")
                .append(getAcceptedTime()).append(" {\"processEnd\":\"")
                .append(getProcessEnd()).append(" {\"remark\":\"")
                .append(getRemark()).append(" {\"processId\":\"")
                .append(getProcessId()).append(" {\"hasAttach\":\"")
                .append(getHasAttach()).append(" {\"businessKey\":\"")
                .append(getBusinessKey()).append(" {\"currentState\":\"")
                .append(getCurrentState()).append(" {\"userPhoto\":\"")
                .append(getUserPhoto()).append(" {\"processName\":\"")
                .append(getProcessName()).append(" {\"packageId\":\"")
                .append(getPackageId()).append(" {\"activityId\":\"")
                .append(getActivityId()).append(" {\"defActivityId\":\"")
                .append(getDefActivityId()).append(" {\"title\":\"")
                .append(getTitle()).append(" {\"createUserName\":\"")
                .append(getCreateUserName()).append(" {\"participantName\":\"")
                .append(getParticipantName()).append(" {\"inUse\":\"")
                .append(getInUse()).append(" {\"formId\":\"")
                .append(getFormId()).append(" {\"delegantName\":\"")
                .append(getDelegantName()).append(" {\"priority\":\"")
                .append(getPriority()).append(" {\"isThrough\":\"")
                .append(getIsThrough()).append(" {\"createUserDeptName\":\"")
                .append(getCreateUserDeptName()).append(" {\"taskEndTime\":\"")
                .append(getTaskEndTime()).append(" {\"processState\":\"")
                .append(getProcessState()).append(" {\"createUserId\":\"")
                .append(getCreateUserId()).append(" {\"taskId\":\"")
                .append(getTaskId()).append(" {\"formName\":\"")
                .append(getFormName()).append(" {\"applyUserPhoto\":\"")
                .append(getApplyUserPhoto()).append(" {\"participantId\":\"")
                .append(getParticipantId()).append(" {\"delegantUserId\":\"")
                .append(getDelegantUserId()).append(" {\"fromActivityId\":\"")
                .append(getFromActivityId()).append(" {\"fromActivityName\":\"")
                .append(getFromActivityName()).append(" {\"fromUserId\":\"")
                .append(getFromUserId()).append(" {\"msg\":\"")
                .append(getMsg()).append(" {\"operator\":\"")
                .append(getOperator()).append(" {\"char1\":\"")
                .append(getChar1()).append(" {\"participantType\":\"")
                .append(getParticipantType()).append(" {\"num2\":\"")
                .append(getNum2()).append(" {\"msgType\":\"")
                .append(getMsgType()).append(" {\"defProcessId\":\"")
                .append(getDefProcessId()).append(" {\"char5\":\"")
                .append(getChar5()).append(" {\"fromUserName\":\"")
                .append(getFromUserName()).append(" {\"num1\":\"")
                .append(getNum1()).append(" {\"char4\":\"")
                .append(getChar4()).append(" {\"activityName\":\"")
                .append(getActivityName()).append(" {\"char3\":\"")
                .append(getChar3()).append(" {\"processTypeName\":\"")
                .append(getProcessTypeName()).append(" {\"char2\":\"")
                .append(getChar2()).toString();
    }
}
