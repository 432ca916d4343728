/*
 * Holds the data of one workflow task as 46 String fields, covering the task, its process, its
 * activity, its participant, the sender and creator, and a few spare slots. Getters turn null into
 * an empty string and setters store values unchanged, so a field reads back as "" when unset.
 * toMap copies the raw fields into a new map and so keeps nulls. toString reads through the
 * getters and so never prints null. The class implements Serializable and every field is a String,
 * so an instance can go through Java serialization as a whole.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a plain String, even the ones that hold times, flags, states and numbers, so
 * nothing here parses, checks or converts values. A new field must be added in five places to stay
 * consistent: the declaration, its getter, its setter, an entry in toMap and a line in toString.
 */
public class TaskInfo implements Serializable {

	
	private String delegantUserId;// 代理用户ID
	private String delegantName;// 代理用户名称
	/**
	 * char1 to char5, num1 and num2 are stored and returned like any other field, with no special
	 * handling anywhere in this class.
	 */
	private String char1;
	private String acceptedTime;// 接受时间
	private String msgType;// 消息类型
	
	private String hasAttach;// 是否有附件
	private String activityId;// 活动编号
	private String participantId;// 执行人编号
	private String processEnd;// 流程结束时间
	private String createUserName;// 创建人名称
	private String startTime;// 流程开始时间
	private String remark;// 备注
	private String activityName;// 活动名称
	private String processId;// 流程编号
	private String char4;
	/**
	 * Despite its name, num1 is held as text like num2, so comparing or adding these values needs
	 * a conversion by the caller.
	 */
	private String num1;
	private String fromUserName;// 来自用户名称
	private String currentState;// 当前状态
	private String title;// 标题
	private String char3;
	private String userPhoto;// 执行人头像
	private String char5;
	private String defProcessId;// 流程定义编号
	private String processState;// 流程状态
	private String fromUserId;// 来自用户编号
	private String num2;
	private String participantDeptName;// 执行人部门名称
	private String operator;// 操作员
	private String char2;
	private String priority;// 优先级
	private String participantType;// 执行人类型
	private String fromActivityName;// 来自活动名称
	private String createUserId;// 创建用户ID
	private String businessKey;// 业务关键字
	private String taskId;// 任务编号
	private String fromActivityId;// 来自活动编号
	private String packageId;// 包编号
	private String participantName;// 执行人名称
	private String processName;// 流程名称
	private String isThrough;// 是否通过
	private String inUse;// 是否在用
	private String formId;// 表单编号
	private String defActivityId;// 定义的活动编号
	private String createTime;// 创建时间
	private String applyUserPhoto;//申请人头像
	private String msg;//消息

	/**
	 * Like every getter in this class, it returns "" in place of null. A field that was never set
	 * therefore looks the same as one set to an empty string, and callers can't tell the two apart
	 * through the getters.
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

	public String getCreateTime() {
		return createTime == null ? "" : createTime;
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
	 * The flag comes back as whatever text was stored, or "" when unset; no boolean conversion is
	 * done, so the caller decides which text means yes.
	 */
	public String getHasAttach() {
		return hasAttach == null ? "" : hasAttach;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	/**
	 * As with hasAttach, only the stored text is returned. An unset value gives "", not false.
	 */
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
	 * The result is text, not a number. An unset value comes back as "", which Integer.parseInt
	 * rejects with NumberFormatException, so numeric callers must check for the empty case first.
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

	public String getParticipantDeptName() {
		return participantDeptName == null ? "" : participantDeptName;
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
	 * Like every setter in this class, it stores the argument as given, including null and empty
	 * strings, with no trimming or validation. A stored null is hidden by the getter but still
	 * shows up as a null value in toMap.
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

	
	/**
	 * Stores the value as given; toMap puts it under the key applyUserPhoto and toString prints it
	 * through getApplyUserPhoto.
	 */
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

	public void setParticipantDeptName(String participantDeptName) {
		this.participantDeptName = participantDeptName;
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
	 * 将当前对象转换为Map
	 * @return map对象
	 */
	public Map<String, String> toMap(){
		// Reads the fields directly rather than through the getters, so an unset field maps to
		// null rather than "". HashMap allows null values, so all 46 keys are always present:
		// containsKey is true for each, and get returns null for unset ones. For example, a new
		// TaskInfo with only taskId set to T1 gives a 46-entry map where get("taskId") is T1 and
		// the other 45 values are null.
		Map<String, String> data = new HashMap<String, String>();
		// Each key is spelled exactly like its field name. The puts follow the same order as
		// toString, but HashMap iteration does not keep insertion order, so callers must not rely
		// on key order.
		data.put("createTime", this.createTime);
		data.put("acceptedTime", this.acceptedTime);
		data.put("processEnd", this.processEnd);
		data.put("remark", this.remark);
		data.put("processId", this.processId);
		data.put("hasAttach", this.hasAttach);
		data.put("businessKey", this.businessKey);
		data.put("currentState", this.currentState);
		data.put("userPhoto", this.userPhoto);
		data.put("processName", this.processName);
		data.put("packageId", this.packageId);
		data.put("startTime", this.startTime);
		data.put("activityId", this.activityId);
		data.put("defActivityId", this.defActivityId);
		data.put("title", this.title);
		data.put("createUserName", this.createUserName);
		data.put("participantName", this.participantName);
		data.put("inUse", this.inUse);
		data.put("formId", this.formId);
		data.put("delegantName", this.delegantName);
		data.put("priority", this.priority);
		data.put("isThrough", this.isThrough);
		data.put("processState", this.processState);
		data.put("createUserId", this.createUserId);
		data.put("taskId", this.taskId);
		data.put("applyUserPhoto", this.applyUserPhoto);
		data.put("participantId", this.participantId);
		data.put("delegantUserId", this.delegantUserId);
		data.put("fromActivityId", this.fromActivityId);
		data.put("fromActivityName", this.fromActivityName);
		data.put("fromUserId", this.fromUserId);
		data.put("msg", this.msg);
		data.put("operator", this.operator);
		data.put("participantDeptName", this.participantDeptName);
		data.put("char1", this.char1);
		data.put("participantType", this.participantType);
		data.put("num2", this.num2);
		data.put("msgType", this.msgType);
		data.put("defProcessId", this.defProcessId);
		data.put("char5", this.char5);
		data.put("fromUserName", this.fromUserName);
		data.put("num1", this.num1);
		data.put("char4", this.char4);
		data.put("activityName", this.activityName);
		data.put("char3", this.char3);
		data.put("char2", this.char2);
		// A new HashMap is built on each call. Callers may change it without touching this object,
		// and setter calls made later are not reflected in a map already returned.
		return data;
	}
	
	/**
	 * Builds the text through the getters, so unset fields print as nothing. Passing a null String
	 * straight to StringBuffer.append would print the four letters null instead.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Each field adds the text space, brace, quoted name, colon and an opening quote, followed
		// directly by the value. No closing quote, brace or separator is added, and values are not
		// escaped. For example, with only createTime set to 10:00, the output starts with
		// {"createTime":"10:00 {"acceptedTime":" and continues with one such segment per field.
		sb.append(" {\"createTime\":\"").append(this.getCreateTime());
		sb.append(" {\"acceptedTime\":\"").append(this.getAcceptedTime());
		sb.append(" {\"processEnd\":\"").append(this.getProcessEnd());
		sb.append(" {\"remark\":\"").append(this.getRemark());
		sb.append(" {\"processId\":\"").append(this.getProcessId());
		sb.append(" {\"hasAttach\":\"").append(this.getHasAttach());
		sb.append(" {\"businessKey\":\"").append(this.getBusinessKey());
		sb.append(" {\"currentState\":\"").append(this.getCurrentState());
		sb.append(" {\"userPhoto\":\"").append(this.getUserPhoto());
		sb.append(" {\"processName\":\"").append(this.getProcessName());
		sb.append(" {\"packageId\":\"").append(this.getPackageId());
		sb.append(" {\"startTime\":\"").append(this.getStartTime());
		sb.append(" {\"activityId\":\"").append(this.getActivityId());
		sb.append(" {\"defActivityId\":\"").append(this.getDefActivityId());
		sb.append(" {\"title\":\"").append(this.getTitle());
		sb.append(" {\"createUserName\":\"").append(this.getCreateUserName());
		sb.append(" {\"participantName\":\"").append(this.getParticipantName());
		sb.append(" {\"inUse\":\"").append(this.getInUse());
		sb.append(" {\"formId\":\"").append(this.getFormId());
		sb.append(" {\"delegantName\":\"").append(this.getDelegantName());
		sb.append(" {\"priority\":\"").append(this.getPriority());
		sb.append(" {\"isThrough\":\"").append(this.getIsThrough());
		sb.append(" {\"processState\":\"").append(this.getProcessState());
		sb.append(" {\"createUserId\":\"").append(this.getCreateUserId());
		sb.append(" {\"taskId\":\"").append(this.getTaskId());
		sb.append(" {\"applyUserPhoto\":\"").append(this.getApplyUserPhoto());
		sb.append(" {\"participantId\":\"").append(this.getParticipantId());
		sb.append(" {\"delegantUserId\":\"").append(this.getDelegantUserId());
		sb.append(" {\"fromActivityId\":\"").append(this.getFromActivityId());
		sb.append(" {\"fromActivityName\":\"").append(this.getFromActivityName());
		sb.append(" {\"fromUserId\":\"").append(this.getFromUserId());
		sb.append(" {\"msg\":\"").append(this.getMsg());
		sb.append(" {\"operator\":\"").append(this.getOperator());
		sb.append(" {\"participantDeptName\":\"").append(this.getParticipantDeptName());
		sb.append(" {\"char1\":\"").append(this.getChar1());
		sb.append(" {\"participantType\":\"").append(this.getParticipantType());
		sb.append(" {\"num2\":\"").append(this.getNum2());
		sb.append(" {\"msgType\":\"").append(this.getMsgType());
		sb.append(" {\"defProcessId\":\"").append(this.getDefProcessId());
		sb.append(" {\"char5\":\"").append(this.getChar5());
		sb.append(" {\"fromUserName\":\"").append(this.getFromUserName());
		sb.append(" {\"num1\":\"").append(this.getNum1());
		sb.append(" {\"char4\":\"").append(this.getChar4());
		sb.append(" {\"activityName\":\"").append(this.getActivityName());
		sb.append(" {\"char3\":\"").append(this.getChar3());
		sb.append(" {\"char2\":\"").append(this.getChar2());
		// The result always holds 46 segments in the fixed order above, whatever values are set,
		// because every field is appended without any check.
		return sb.toString();
	}

}
