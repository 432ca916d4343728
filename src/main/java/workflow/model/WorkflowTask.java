/*
 * Describes one task in a workflow process: the process and activity it belongs to, their
 * definition ids, creator and participant details, state fields, times, and display data such as
 * the title and photos. Setters store values unchanged, and each getter returns "" for an unset
 * field. toMap and toString go through the same thirty fields in the same order. toMap keeps nulls
 * as they are, while toString reads through the getters, so nulls appear as empty text. Nothing
 * here validates the fields or ties them to each other, so their consistency depends on whoever
 * fills them.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkflowTask implements Serializable {
	private String acceptedTime;
	private String activityId;
	private String activityName;
	private String applyUserPhoto;
	private String businessKey;
	private String createTime;
	private String createUserDeptName;
	private String createUserId;
	private String createUserName;
	/**
	 * The three state fields are free text, and no set of allowed values is enforced here.
	 */
	private String currentState;
	private String defActivityId;
	private String defProcessId;
	private String formId;
	/**
	 * Kept as a string, not a boolean; nothing here parses it.
	 */
	private String inUse;
	private String msgType;
	/**
	 * The num fields are stored as text and never parsed here, so any non-numeric value is
	 * accepted as is.
	 */
	private String num1;
	private String num2;
	private String packageId;
	private String participantId;
	private String participantName;
	private String participantType;
	private String priority;
	private String processEnd;
	private String processId;
	private String processName;
	private String processState;
	private String startTime;
	private String taskId;
	private String title;
	private String userPhoto;

	/**
	 * Every getter in this class follows the same rule: null becomes "", and any other value,
	 * including blank text, is returned unchanged.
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

	public String getFormId() {
		return formId == null ? "" : formId;
	}

	public String getInUse() {
		return inUse == null ? "" : inUse;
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
	 * A setter given null makes its field unset again, so its getter returns "" and toMap stores
	 * null for that key.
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

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public void setInUse(String inUse) {
		this.inUse = inUse;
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
	 * Builds a new HashMap on each call with one entry per field, thirty in all, keyed by field
	 * name. Values are the raw fields, so an unset field is still present as a key mapped to null.
	 * containsKey is therefore true for every key, and only get tells set from unset. Because the
	 * map is new and strings are immutable, later setter calls never show in it, and edits to the
	 * map never reach the task.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		// Keys are string literals, so renaming a field leaves its key unchanged unless this line
		// is edited too.
		map.put("createTime", createTime);
		map.put("acceptedTime", acceptedTime);
		map.put("processEnd", processEnd);
		map.put("processId", processId);
		map.put("businessKey", businessKey);
		map.put("currentState", currentState);
		map.put("userPhoto", userPhoto);
		map.put("processName", processName);
		map.put("packageId", packageId);
		map.put("startTime", startTime);
		map.put("activityId", activityId);
		map.put("defActivityId", defActivityId);
		map.put("title", title);
		map.put("createUserName", createUserName);
		map.put("participantName", participantName);
		map.put("inUse", inUse);
		map.put("formId", formId);
		map.put("priority", priority);
		map.put("createUserDeptName", createUserDeptName);
		map.put("processState", processState);
		map.put("createUserId", createUserId);
		map.put("taskId", taskId);
		map.put("applyUserPhoto", applyUserPhoto);
		map.put("participantId", participantId);
		map.put("participantType", participantType);
		// num2 is put before num1 here, and toString keeps the same order.
		map.put("num2", num2);
		map.put("msgType", msgType);
		map.put("defProcessId", defProcessId);
		map.put("num1", num1);
		map.put("activityName", activityName);
		return map;
	}

	@Override
	public String toString() {
		// Each field is added as a space, an opening brace, the quoted key, a colon and an opening
		// quote, followed by the getter's value, with nothing closing it. For example, createTime
		// "T1" with acceptedTime unset starts as a space followed by {"createTime":"T1
		// {"acceptedTime":" and then the processEnd part. A field added to the class must be added
		// here and in toMap, in the same place, to keep both outputs in step.
		return new StringBuffer().append(" {\"createTime\":\"").append(getCreateTime()).append(" {\"acceptedTime\":\"")
				.append(getAcceptedTime()).append(" {\"processEnd\":\"").append(getProcessEnd())
				.append(" {\"processId\":\"").append(getProcessId()).append(" {\"businessKey\":\"")
				.append(getBusinessKey()).append(" {\"currentState\":\"").append(getCurrentState())
				.append(" {\"userPhoto\":\"").append(getUserPhoto()).append(" {\"processName\":\"")
				.append(getProcessName()).append(" {\"packageId\":\"").append(getPackageId())
				.append(" {\"startTime\":\"").append(getStartTime()).append(" {\"activityId\":\"")
				.append(getActivityId()).append(" {\"defActivityId\":\"").append(getDefActivityId())
				.append(" {\"title\":\"").append(getTitle()).append(" {\"createUserName\":\"")
				.append(getCreateUserName()).append(" {\"participantName\":\"").append(getParticipantName())
				.append(" {\"inUse\":\"").append(getInUse()).append(" {\"formId\":\"").append(getFormId())
				.append(" {\"priority\":\"").append(getPriority()).append(" {\"createUserDeptName\":\"")
				.append(getCreateUserDeptName()).append(" {\"processState\":\"").append(getProcessState())
				.append(" {\"createUserId\":\"").append(getCreateUserId()).append(" {\"taskId\":\"").append(getTaskId())
				.append(" {\"applyUserPhoto\":\"").append(getApplyUserPhoto()).append(" {\"participantId\":\"")
				.append(getParticipantId()).append(" {\"participantType\":\"").append(getParticipantType())
				.append(" {\"num2\":\"").append(getNum2()).append(" {\"msgType\":\"").append(getMsgType())
				.append(" {\"defProcessId\":\"").append(getDefProcessId()).append(" {\"num1\":\"").append(getNum1())
				.append(" {\"activityName\":\"").append(getActivityName()).toString();
	}
}
