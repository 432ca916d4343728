/*
 * Holds one work item as a flat set of string properties and exposes it in two export forms. Every
 * getter replaces a null field with an empty string, while setters store their argument as given,
 * including null. toMap copies every field raw into a new HashMap keyed by field name, so unset
 * fields appear with null values. toString walks the same keys in the same order through the
 * getters, so unset fields print as empty text. Instances share no state, and no call order is
 * required.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable lets instances go through Java object serialization; every field is a String, which
 * is itself serializable, so no field needs custom handling.
 */
public class WorkItemInfo implements Serializable {
  
  /**
   * All fields are Strings and none is validated or converted, including those named like times,
   * numbers or flags such as acceptedTime, num1, priority, hasAttach or isThrough; whatever text a
   * setter receives is what the getter and both exports give back.
   */
  private String acceptedTime;
  
  private String activityId;
  
  private String activityName;
  
  /**
   * applyUserPhoto and userPhoto are separate fields with separate export keys; reading one never
   * falls back to the other when it is unset.
   */
  private String applyUserPhoto;
  
  private String businessKey;
  
  /**
   * char1 through char5 follow the same pattern as every other field: stored as given, read with
   * the null-to-empty substitution, and exported under their own names by both toMap and toString.
   */
  private String char1;
  
  private String char2;
  
  private String char3;
  
  private String char4;
  
  private String char5;
  
  /**
   * createTime, acceptedTime and startTime are independent; nothing here orders them or fills one
   * from another.
   */
  private String createTime;
  
  private String createUserDeptName;
  
  private String createUserId;
  
  private String createUserName;
  
  /**
   * currentState and processState are stored independently, and neither getter consults the other
   * field.
   */
  private String currentState;
  
  private String defActivityId;
  
  private String defProcessId;
  
  /**
   * delegantName and delegantUserId are separate fields, as are the fromUser, participant and
   * fromActivity id and name pairs; nothing here keeps a pair consistent, so setting one leaves
   * the other as it was.
   */
  private String delegantName;
  
  private String delegantUserId;
  
  private String formId;
  
  private String formName;
  
  private String fromActivityId;
  
  private String fromActivityName;
  
  private String fromUserId;
  
  private String fromUserName;
  
  private String hasAttach;
  
  private String inUse;
  
  private String isThrough;
  
  private String msg;
  
  private String msgType;
  
  private String num1;
  
  private String num2;
  
  private String operator;
  
  private String packageId;
  
  private String participantId;
  
  private String participantName;
  
  private String participantType;
  
  private String priority;
  
  private String processEnd;
  
  private String processId;
  
  private String processName;
  
  private String processState;
  
  private String remark;
  
  private String startTime;
  
  /**
   * taskId, processId and businessKey are plain strings with no uniqueness or format rule enforced
   * here; two instances may carry the same values.
   */
  private String taskId;
  
  private String title;
  
  private String userPhoto;
  
  /**
   * Each getter returns "" for a null field while leaving the field null, so a fresh instance
   * reports "" for everything here, yet toMap maps every key to null. No getter in this class
   * returns null.
   */
  public String getAcceptedTime() {
    return (this.acceptedTime == null) ? "" : this.acceptedTime;
  }
  
  public String getActivityId() {
    return (this.activityId == null) ? "" : this.activityId;
  }
  
  public String getActivityName() {
    return (this.activityName == null) ? "" : this.activityName;
  }
  
  public String getApplyUserPhoto() {
    return (this.applyUserPhoto == null) ? "" : this.applyUserPhoto;
  }
  
  public String getBusinessKey() {
    return (this.businessKey == null) ? "" : this.businessKey;
  }
  
  public String getChar1() {
    return (this.char1 == null) ? "" : this.char1;
  }
  
  public String getChar2() {
    return (this.char2 == null) ? "" : this.char2;
  }
  
  public String getChar3() {
    return (this.char3 == null) ? "" : this.char3;
  }
  
  public String getChar4() {
    return (this.char4 == null) ? "" : this.char4;
  }
  
  public String getChar5() {
    return (this.char5 == null) ? "" : this.char5;
  }
  
  public String getCreateTime() {
    return (this.createTime == null) ? "" : this.createTime;
  }
  
  public String getCreateUserDeptName() {
    return (this.createUserDeptName == null) ? "" : this.createUserDeptName;
  }
  
  public String getCreateUserId() {
    return (this.createUserId == null) ? "" : this.createUserId;
  }
  
  public String getCreateUserName() {
    return (this.createUserName == null) ? "" : this.createUserName;
  }
  
  public String getCurrentState() {
    return (this.currentState == null) ? "" : this.currentState;
  }
  
  public String getDefActivityId() {
    return (this.defActivityId == null) ? "" : this.defActivityId;
  }
  
  public String getDefProcessId() {
    return (this.defProcessId == null) ? "" : this.defProcessId;
  }
  
  public String getDelegantName() {
    return (this.delegantName == null) ? "" : this.delegantName;
  }
  
  public String getDelegantUserId() {
    return (this.delegantUserId == null) ? "" : this.delegantUserId;
  }
  
  public String getFormId() {
    return (this.formId == null) ? "" : this.formId;
  }
  
  public String getFormName() {
    return (this.formName == null) ? "" : this.formName;
  }
  
  public String getFromActivityId() {
    return (this.fromActivityId == null) ? "" : this.fromActivityId;
  }
  
  public String getFromActivityName() {
    return (this.fromActivityName == null) ? "" : this.fromActivityName;
  }
  
  public String getFromUserId() {
    return (this.fromUserId == null) ? "" : this.fromUserId;
  }
  
  public String getFromUserName() {
    return (this.fromUserName == null) ? "" : this.fromUserName;
  }
  
  public String getHasAttach() {
    return (this.hasAttach == null) ? "" : this.hasAttach;
  }
  
  public String getInUse() {
    return (this.inUse == null) ? "" : this.inUse;
  }
  
  /**
   * As with hasAttach, inUse and processEnd, the value is returned as text with no boolean
   * conversion, so callers compare strings, and an unset value reads as "".
   */
  public String getIsThrough() {
    return (this.isThrough == null) ? "" : this.isThrough;
  }
  
  public String getMsg() {
    return (this.msg == null) ? "" : this.msg;
  }
  
  public String getMsgType() {
    return (this.msgType == null) ? "" : this.msgType;
  }
  
  public String getNum1() {
    return (this.num1 == null) ? "" : this.num1;
  }
  
  public String getNum2() {
    return (this.num2 == null) ? "" : this.num2;
  }
  
  public String getOperator() {
    return (this.operator == null) ? "" : this.operator;
  }
  
  public String getPackageId() {
    return (this.packageId == null) ? "" : this.packageId;
  }
  
  public String getParticipantId() {
    return (this.participantId == null) ? "" : this.participantId;
  }
  
  public String getParticipantName() {
    return (this.participantName == null) ? "" : this.participantName;
  }
  
  public String getParticipantType() {
    return (this.participantType == null) ? "" : this.participantType;
  }
  
  /**
   * Returned as text without numeric conversion; an unset value reads as "", so a caller passing
   * it to Integer.parseInt must handle that case, which throws NumberFormatException.
   */
  public String getPriority() {
    return (this.priority == null) ? "" : this.priority;
  }
  
  public String getProcessEnd() {
    return (this.processEnd == null) ? "" : this.processEnd;
  }
  
  public String getProcessId() {
    return (this.processId == null) ? "" : this.processId;
  }
  
  public String getProcessName() {
    return (this.processName == null) ? "" : this.processName;
  }
  
  public String getProcessState() {
    return (this.processState == null) ? "" : this.processState;
  }
  
  public String getRemark() {
    return (this.remark == null) ? "" : this.remark;
  }
  
  public String getStartTime() {
    return (this.startTime == null) ? "" : this.startTime;
  }
  
  public String getTaskId() {
    return (this.taskId == null) ? "" : this.taskId;
  }
  
  public String getTitle() {
    return (this.title == null) ? "" : this.title;
  }
  
  public String getUserPhoto() {
    return (this.userPhoto == null) ? "" : this.userPhoto;
  }
  
  /**
   * Setters assign without checks; passing null makes the field unset again, which the getters
   * hide as "" but toMap exposes as null.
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
   * Builds a fresh HashMap on each call from the raw fields, not the getters, and puts every
   * field, so the map holds the full key set even when most values are null; with only taskId set
   * to "7", get("taskId") is "7", get("remark") is null and containsKey("remark") is true. The map
   * is detached: later setter calls do not change it, and changes to it do not reach this object.
   * HashMap iteration order is unspecified, so the put order fixes no output order.
   */
  public Map<String, String> toMap() {
    Map<String, String> map = new HashMap<>();
    // Keys are literal strings matching the field names, so renaming a field leaves its key
    // unchanged, and a new field reaches neither this map nor toString until it is added to both
    // by hand.
    map.put("createTime", this.createTime);
    map.put("acceptedTime", this.acceptedTime);
    map.put("processEnd", this.processEnd);
    map.put("remark", this.remark);
    map.put("processId", this.processId);
    map.put("hasAttach", this.hasAttach);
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
    map.put("formId", this.formId);
    map.put("delegantName", this.delegantName);
    map.put("priority", this.priority);
    map.put("isThrough", this.isThrough);
    map.put("createUserDeptName", this.createUserDeptName);
    map.put("processState", this.processState);
    map.put("createUserId", this.createUserId);
    map.put("taskId", this.taskId);
    map.put("formName", this.formName);
    map.put("applyUserPhoto", this.applyUserPhoto);
    map.put("participantId", this.participantId);
    map.put("delegantUserId", this.delegantUserId);
    map.put("fromActivityId", this.fromActivityId);
    map.put("fromActivityName", this.fromActivityName);
    map.put("fromUserId", this.fromUserId);
    map.put("msg", this.msg);
    map.put("operator", this.operator);
    map.put("char1", this.char1);
    map.put("participantType", this.participantType);
    map.put("num2", this.num2);
    map.put("msgType", this.msgType);
    map.put("defProcessId", this.defProcessId);
    map.put("char5", this.char5);
    map.put("fromUserName", this.fromUserName);
    map.put("num1", this.num1);
    map.put("char4", this.char4);
    map.put("activityName", this.activityName);
    map.put("char3", this.char3);
    map.put("char2", this.char2);
    return map;
  }
  
  /**
   * Appends one segment per field, in the same key order as toMap. Each segment is a space, an
   * opening brace, the quoted key, a colon and an opening quote, followed directly by the value.
   * Values are read through the getters, so unset fields print as nothing: with only taskId set to
   * "7", that segment reads {"taskId":"7 and the remark segment reads {"remark":". The text is
   * rebuilt on each call and reflects the fields at that moment.
   */
  @Override
  public String toString() {
    // Segment order follows the put order in toMap entry for entry, which keeps the two listings
    // easy to check against each other when a field is added or renamed.
    return (new StringBuffer())
      .append(" {\"createTime\":\"").append(getCreateTime())
      .append(" {\"acceptedTime\":\"").append(getAcceptedTime())
      .append(" {\"processEnd\":\"").append(getProcessEnd())
      .append(" {\"remark\":\"").append(getRemark())
      .append(" {\"processId\":\"").append(getProcessId())
      .append(" {\"hasAttach\":\"").append(getHasAttach())
      .append(" {\"businessKey\":\"").append(getBusinessKey())
      .append(" {\"currentState\":\"").append(getCurrentState())
      .append(" {\"userPhoto\":\"").append(getUserPhoto())
      .append(" {\"processName\":\"").append(getProcessName())
      .append(" {\"packageId\":\"").append(getPackageId())
      .append(" {\"startTime\":\"").append(getStartTime())
      .append(" {\"activityId\":\"").append(getActivityId())
      .append(" {\"defActivityId\":\"").append(getDefActivityId())
      .append(" {\"title\":\"").append(getTitle())
      .append(" {\"createUserName\":\"").append(getCreateUserName())
      .append(" {\"participantName\":\"").append(getParticipantName())
      .append(" {\"inUse\":\"").append(getInUse())
      .append(" {\"formId\":\"").append(getFormId())
      .append(" {\"delegantName\":\"").append(getDelegantName())
      .append(" {\"priority\":\"").append(getPriority())
      .append(" {\"isThrough\":\"").append(getIsThrough())
      .append(" {\"createUserDeptName\":\"").append(getCreateUserDeptName())
      .append(" {\"processState\":\"").append(getProcessState())
      .append(" {\"createUserId\":\"").append(getCreateUserId())
      .append(" {\"taskId\":\"").append(getTaskId())
      .append(" {\"formName\":\"").append(getFormName())
      .append(" {\"applyUserPhoto\":\"").append(getApplyUserPhoto())
      .append(" {\"participantId\":\"").append(getParticipantId())
      .append(" {\"delegantUserId\":\"").append(getDelegantUserId())
      .append(" {\"fromActivityId\":\"").append(getFromActivityId())
      .append(" {\"fromActivityName\":\"").append(getFromActivityName())
      .append(" {\"fromUserId\":\"").append(getFromUserId())
      .append(" {\"msg\":\"").append(getMsg())
      .append(" {\"operator\":\"").append(getOperator())
      .append(" {\"char1\":\"").append(getChar1())
      .append(" {\"participantType\":\"").append(getParticipantType())
      .append(" {\"num2\":\"").append(getNum2())
      .append(" {\"msgType\":\"").append(getMsgType())
      .append(" {\"defProcessId\":\"").append(getDefProcessId())
      .append(" {\"char5\":\"").append(getChar5())
      .append(" {\"fromUserName\":\"").append(getFromUserName())
      .append(" {\"num1\":\"").append(getNum1())
      .append(" {\"char4\":\"").append(getChar4())
      .append(" {\"activityName\":\"").append(getActivityName())
      .append(" {\"char3\":\"").append(getChar3())
      .append(" {\"char2\":\"").append(getChar2()).toString();
  }
}
