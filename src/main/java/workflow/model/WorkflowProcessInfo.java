/*
 * Holds the descriptive fields of one workflow process instance as plain strings and offers three
 * views of them. The getters turn an unset (null) field into an empty string, while the setters
 * store whatever they are given. toMap reads the raw fields, so nulls reach the map. toString goes
 * through the getters, so nulls appear as empty text. No field depends on another, and there is no
 * required call order beyond setting a value before reading it.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every piece of state is a String field, so default Java serialization writes each field as it
 * stands, nulls included.
 */
public class WorkflowProcessInfo implements Serializable {
	private String belongStruId;// 归属单位
	private String businessKey;// KEY值
	private String char1;// 备用
	private String char2;// 备用
	private String char3;// 备用
	private String char4;// 备用
	private String char5;// 备用
	private String createUserDeptName;// 创建人所在部门名称
	private String createUserId;// 创建人id
	private String createUserName;// 创建人姓名
	private String currentHandle;// 当前处理人
	/**
	 * The state is free text; no set of allowed values is checked anywhere in this class.
	 */
	private String currentState;// 流程当前状态
	private String defProcessId;// 定义的流程id
	/**
	 * Time fields are kept as text in whatever format the caller supplies; nothing here parses or
	 * compares them.
	 */
	private String endTime;// 结束时间
	private String flowType;// 流程类型
	private String formId;// 表单ID
	private String formName;// 表单名称
	private String inUse;// 是否正在使用
	private String lastModifiedDate;// 最后修改时间
	private String lastModifiedUserId;// 最后修改人id
	/**
	 * Although meant for numbers, this is stored and returned as a String and never parsed.
	 */
	private String num1;// 备用数字字段1
	private String num2;// 备用数字字段2
	private String operatTime;// 操作时间
	private String operator;// 操作人
	private String packageId;// 流程分类id
	private String parentProcessId;// 父流程id
	private String processId;// 流程id
	private String processName;// 流程名称
	private String processType;// 流程类型
	private String startTime;// 开始时间
	private String title;// 标题名称
	private String userPhoto;// 人员头像
	private String version;// 版本号

	/**
	 * Leaves all 33 fields null, so every getter returns "" and toMap maps every key to null until
	 * the setters run.
	 */
	public WorkflowProcessInfo() {

	}

	/*
	 * 归属单位
	 */
	public String getBelongStruId() {
		// Each getter follows this pattern: null becomes "", so getters never return null. A field
		// set to "" and one never set look the same through the getters; toMap is the only view
		// here that tells them apart.
		return belongStruId == null ? "" : belongStruId;
	}

	/*
	 * KEY值
	 */
	public String getBusinessKey() {
		return businessKey == null ? "" : businessKey;
	}

	/*
	 * 备用
	 */
	public String getChar1() {
		return char1 == null ? "" : char1;
	}

	/*
	 * 备用
	 */
	public String getChar2() {
		return char2 == null ? "" : char2;
	}

	/*
	 * 备用
	 */
	public String getChar3() {
		return char3 == null ? "" : char3;
	}

	/*
	 * 备用
	 */
	public String getChar4() {
		return char4 == null ? "" : char4;
	}

	/*
	 * 备用
	 */
	public String getChar5() {
		return char5 == null ? "" : char5;
	}

	/*
	 * 创建人所在部门名称
	 */
	public String getCreateUserDeptName() {
		return createUserDeptName == null ? "" : createUserDeptName;
	}

	/*
	 * 创建人id
	 */
	public String getCreateUserId() {
		return createUserId == null ? "" : createUserId;
	}

	/*
	 * 创建人姓名
	 */
	public String getCreateUserName() {
		return createUserName == null ? "" : createUserName;
	}

	/*
	 * 当前处理人
	 */
	public String getCurrentHandle() {
		return currentHandle == null ? "" : currentHandle;
	}

	/*
	 * 流程当前状态
	 */
	public String getCurrentState() {
		return currentState == null ? "" : currentState;
	}

	/*
	 * 定义的流程id
	 */
	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	/*
	 * 结束时间
	 */
	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	/*
	 * 流程类型
	 */
	public String getFlowType() {
		return flowType == null ? "" : flowType;
	}

	/*
	 * 表单ID
	 */
	public String getFormId() {
		return formId == null ? "" : formId;
	}

	/*
	 * 表单名称
	 */
	public String getFormName() {
		return formName == null ? "" : formName;
	}

	/*
	 * 是否正在使用
	 */
	public String getInUse() {
		return inUse == null ? "" : inUse;
	}

	/*
	 * 最后修改时间
	 */
	public String getLastModifiedDate() {
		return lastModifiedDate == null ? "" : lastModifiedDate;
	}

	/*
	 * 最后修改人id
	 */
	public String getLastModifiedUserId() {
		return lastModifiedUserId == null ? "" : lastModifiedUserId;
	}

	/*
	 * 备用数字字段1
	 */
	public String getNum1() {
		// When unset this returns "" rather than a number, so a caller that parses it must handle
		// the empty string itself.
		return num1 == null ? "" : num1;
	}

	/*
	 * 备用数字字段2
	 */
	public String getNum2() {
		// Same rule as num1: an unset value comes back as "", and any parsing is left to the
		// caller.
		return num2 == null ? "" : num2;
	}

	/*
	 * 操作时间
	 */
	public String getOperatTime() {
		return operatTime == null ? "" : operatTime;
	}

	/*
	 * 操作人
	 */
	public String getOperator() {
		return operator == null ? "" : operator;
	}

	/*
	 * 流程分类id
	 */
	public String getPackageId() {
		return packageId == null ? "" : packageId;
	}

	/*
	 * 父流程id
	 */
	public String getParentProcessId() {
		return parentProcessId == null ? "" : parentProcessId;
	}

	/*
	 * 流程id
	 */
	public String getProcessId() {
		return processId == null ? "" : processId;
	}

	/*
	 * 流程名称
	 */
	public String getProcessName() {
		return processName == null ? "" : processName;
	}

	/*
	 * 流程类型
	 */
	public String getProcessType() {
		return processType == null ? "" : processType;
	}

	/*
	 * 开始时间
	 */
	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	/*
	 * 标题名称
	 */
	public String getTitle() {
		return title == null ? "" : title;
	}

	/*
	 * 人员头像
	 */
	public String getUserPhoto() {
		return userPhoto == null ? "" : userPhoto;
	}

	/*
	 * 版本号
	 */
	public String getVersion() {
		return version == null ? "" : version;
	}

	/*
	 * 归属单位
	 */
	public void setBelongStruId(String belongStruId) {
		// Each setter stores its argument unchanged, including null, empty or untrimmed text; no
		// validation happens at this point.
		this.belongStruId = belongStruId;
	}

	/*
	 * KEY值
	 */
	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}

	/*
	 * 备用
	 */
	public void setChar1(String char1) {
		this.char1 = char1;
	}

	/*
	 * 备用
	 */
	public void setChar2(String char2) {
		this.char2 = char2;
	}

	/*
	 * 备用
	 */
	public void setChar3(String char3) {
		this.char3 = char3;
	}

	/*
	 * 备用
	 */
	public void setChar4(String char4) {
		this.char4 = char4;
	}

	/*
	 * 备用
	 */
	public void setChar5(String char5) {
		this.char5 = char5;
	}

	/*
	 * 创建人所在部门名称
	 */
	public void setCreateUserDeptName(String createUserDeptName) {
		this.createUserDeptName = createUserDeptName;
	}

	/*
	 * 创建人id
	 */
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	/*
	 * 创建人姓名
	 */
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	/*
	 * 当前处理人
	 */
	public void setCurrentHandle(String currentHandle) {
		this.currentHandle = currentHandle;
	}

	/*
	 * 流程当前状态
	 */
	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	/*
	 * 定义的流程id
	 */
	public void setDefProcessId(String defProcessId) {
		this.defProcessId = defProcessId;
	}

	/*
	 * 结束时间
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/*
	 * 流程类型
	 */
	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	/*
	 * 表单ID
	 */
	public void setFormId(String formId) {
		this.formId = formId;
	}

	/*
	 * 表单名称
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}

	/*
	 * 是否正在使用
	 */
	public void setInUse(String inUse) {
		this.inUse = inUse;
	}

	/*
	 * 最后修改时间
	 */
	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	/*
	 * 最后修改人id
	 */
	public void setLastModifiedUserId(String lastModifiedUserId) {
		this.lastModifiedUserId = lastModifiedUserId;
	}

	/*
	 * 备用数字字段1
	 */
	public void setNum1(String num1) {
		this.num1 = num1;
	}

	/*
	 * 备用数字字段2
	 */
	public void setNum2(String num2) {
		this.num2 = num2;
	}

	/*
	 * 操作时间
	 */
	public void setOperatTime(String operatTime) {
		this.operatTime = operatTime;
	}

	/*
	 * 操作人
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/*
	 * 流程分类id
	 */
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	/*
	 * 父流程id
	 */
	public void setParentProcessId(String parentProcessId) {
		this.parentProcessId = parentProcessId;
	}

	/*
	 * 流程id
	 */
	public void setProcessId(String processId) {
		// The id is stored as given. Nothing here checks it against parentProcessId or
		// defProcessId.
		this.processId = processId;
	}

	/*
	 * 流程名称
	 */
	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/*
	 * 流程类型
	 */
	public void setProcessType(String processType) {
		this.processType = processType;
	}

	/*
	 * 开始时间
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/*
	 * 标题名称
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/*
	 * 人员头像
	 */
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	/*
	 * 版本号
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Builds a fresh map with one entry per field, all 33 of them, keyed by the exact field name.
	 * It reads the fields directly, not the getters, so an unset field maps to null; for example,
	 * with only title set to "T", get("title") returns "T" and get("endTime") returns null, while
	 * getEndTime() would return "".
	 */
	public Map<String, String> toMap() {
		// HashMap accepts null values, which this method relies on for unset fields. Its iteration
		// order does not follow the order of the put calls below.
		Map<String, String> dataMap = new HashMap<String, String>();

		// The order of these puts has no effect on the result. Because keys are distinct, each key
		// appears exactly once.
		dataMap.put("flowType", flowType);
		dataMap.put("operatTime", operatTime);
		dataMap.put("belongStruId", belongStruId);
		dataMap.put("processId", processId);
		dataMap.put("currentState", currentState);
		dataMap.put("businessKey", businessKey);
		dataMap.put("processName", processName);
		dataMap.put("userPhoto", userPhoto);
		dataMap.put("packageId", packageId);
		dataMap.put("endTime", endTime);
		dataMap.put("version", version);
		dataMap.put("startTime", startTime);
		dataMap.put("title", title);
		dataMap.put("createUserName", createUserName);
		dataMap.put("inUse", inUse);
		dataMap.put("formId", formId);
		dataMap.put("createUserDeptName", createUserDeptName);
		dataMap.put("lastModifiedUserId", lastModifiedUserId);
		dataMap.put("createUserId", createUserId);
		dataMap.put("formName", formName);
		dataMap.put("currentHandle", currentHandle);
		dataMap.put("parentProcessId", parentProcessId);
		dataMap.put("operator", operator);
		dataMap.put("processType", processType);
		// The spare char and num fields are included like all the others, so consumers see them
		// under the keys char1 to char5, num1 and num2.
		dataMap.put("char1", char1);
		dataMap.put("lastModifiedDate", lastModifiedDate);
		dataMap.put("defProcessId", defProcessId);
		dataMap.put("num2", num2);
		dataMap.put("char5", char5);
		dataMap.put("char4", char4);
		dataMap.put("num1", num1);
		dataMap.put("char3", char3);
		dataMap.put("char2", char2);
		// A new map is returned on each call, so changing it does not alter this object, and later
		// setter calls are not reflected in a map already returned.
		return dataMap;
	}

	/**
	 * Builds its text through the getters, so unset fields print as empty values. Fields appear in
	 * the same order as the puts in toMap.
	 */
	@Override
	public String toString() {
		// Each field adds a space, an opening brace, the quoted key, a colon and an opening quote,
		// then its value, and nothing is appended after the value. With flowType "A", operatTime
		// "B" and the rest unset, the text starts ` {"flowType":"A {"operatTime":"B
		// {"belongStruId":"` and continues the same way for every field. A new StringBuffer is
		// created on each call.
		return new StringBuffer()
				.append(" {\"flowType\":\"").append(getFlowType())
				.append(" {\"operatTime\":\"").append(getOperatTime())
				.append(" {\"belongStruId\":\"").append(getBelongStruId())
				.append(" {\"processId\":\"").append(getProcessId())
				.append(" {\"currentState\":\"").append(getCurrentState())
				.append(" {\"businessKey\":\"").append(getBusinessKey())
				.append(" {\"processName\":\"").append(getProcessName())
				.append(" {\"userPhoto\":\"").append(getUserPhoto())
				.append(" {\"packageId\":\"").append(getPackageId())
				.append(" {\"endTime\":\"").append(getEndTime())
				.append(" {\"version\":\"").append(getVersion())
				.append(" {\"startTime\":\"").append(getStartTime())
				.append(" {\"title\":\"").append(getTitle())
				.append(" {\"createUserName\":\"").append(getCreateUserName())
				.append(" {\"inUse\":\"").append(getInUse())
				.append(" {\"formId\":\"").append(getFormId())
				.append(" {\"createUserDeptName\":\"")
				.append(getCreateUserDeptName())
				.append(" {\"lastModifiedUserId\":\"")
				.append(getLastModifiedUserId())
				.append(" {\"createUserId\":\"").append(getCreateUserId())
				.append(" {\"formName\":\"").append(getFormName())
				.append(" {\"currentHandle\":\"").append(getCurrentHandle())
				.append(" {\"parentProcessId\":\"").append(getParentProcessId())
				.append(" {\"operator\":\"").append(getOperator())
				.append(" {\"processType\":\"").append(getProcessType())
				.append(" {\"char1\":\"").append(getChar1())
				.append(" {\"lastModifiedDate\":\"")
				.append(getLastModifiedDate())
				.append(" {\"defProcessId\":\"").append(getDefProcessId())
				.append(" {\"num2\":\"").append(getNum2())
				.append(" {\"char5\":\"").append(getChar5())
				.append(" {\"char4\":\"").append(getChar4())
				.append(" {\"num1\":\"").append(getNum1())
				.append(" {\"char3\":\"").append(getChar3())
				.append(" {\"char2\":\"").append(getChar2()).toString();
	}
}
