/*
 * Describes one workflow process definition: its ids, name, group and category, the form it uses,
 * two time limits, a handling time limit, version, validity flag and the latest operator. All
 * eighteen fields are Strings, and each getter returns an empty string in place of null. toMap
 * copies the raw fields, so absent values stay null in the map, while toString goes through the
 * getters and prints absent values as empty text.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProcessDefinitionBean implements Serializable{
		private String char1;//中级问题类型id
		private String created; //创建时间
		private String defProcessId; //流程定义ID
		private String flowType; //流程分类
		private String formId; //表单Id
		private String formType;  //表单类型
		private String formUrl; //代理类/表单查看器
		/**
		 * Stored as free text; no set of allowed values is enforced here.
		 */
		private String inUse; //是否有效
		/**
		 * num1 and num2 are held as text with no numeric check, so callers must parse them before
		 * doing arithmetic.
		 */
		private String num1; //后办时限
		private String num2; //先办时限
		private String operatTime; //最新操作时间
		private String operator; //最新操作人
		private String operatorName; //最新操作人姓名
		private String packageId; //套餐id
		private String processName; //流程名称
		private String processType; //流程分组名称
		private String timeLimit; //流程办理时限
		private String version; //版本号
	/**
	 * Returns an empty string for null without storing it, the same rule every getter in the class
	 * follows; the field stays null until setChar1 is called.
	 */
	public String getChar1() {
		return char1 == null ? "" : char1;
	}

		public String getCreated() {
			return created == null ? "" : created;
		}

		public String getDefProcessId() {
			return defProcessId == null ? "" : defProcessId;
		}

		public String getFlowType() {
			return flowType == null ? "" : flowType;
		}

		public String getFormId() {
			return formId == null ? "" : formId;
		}

		public String getFormType() {
			return formType == null ? "" : formType;
		}

		public String getFormUrl() {
			return formUrl == null ? "" : formUrl;
		}

		public String getInUse() {
			return inUse == null ? "" : inUse;
		}

		public String getNum1() {
			return num1 == null ? "" : num1;
		}

		public String getNum2() {
			return num2 == null ? "" : num2;
		}

		public String getOperatTime() {
			return operatTime == null ? "" : operatTime;
		}

		public String getOperator() {
			return operator == null ? "" : operator;
		}

		public String getOperatorName() {
			return operatorName == null ? "" : operatorName;
		}

		public String getPackageId() {
			return packageId == null ? "" : packageId;
		}

		public String getProcessName() {
			return processName == null ? "" : processName;
		}

		public String getProcessType() {
			return processType == null ? "" : processType;
		}

		public String getTimeLimit() {
			return timeLimit == null ? "" : timeLimit;
		}

		public String getVersion() {
			return version == null ? "" : version;
		}

	public void setChar1(String char1) {
		this.char1 = char1;
	}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setDefProcessId(String defProcessId) {
			this.defProcessId = defProcessId;
		}

		public void setFlowType(String flowType) {
			this.flowType = flowType;
		}

		public void setFormId(String formId) {
			this.formId = formId;
		}

		public void setFormType(String formType) {
			this.formType = formType;
		}

		public void setFormUrl(String formUrl) {
			this.formUrl = formUrl;
		}

		public void setInUse(String inUse) {
			this.inUse = inUse;
		}

		public void setNum1(String num1) {
			this.num1 = num1;
		}

		public void setNum2(String num2) {
			this.num2 = num2;
		}

		public void setOperatTime(String operatTime) {
			this.operatTime = operatTime;
		}

		public void setOperator(String operator) {
			this.operator = operator;
		}

		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}

		public void setPackageId(String packageId) {
			this.packageId = packageId;
		}

		public void setProcessName(String processName) {
			this.processName = processName;
		}

		public void setProcessType(String processType) {
			this.processType = processType;
		}

		public void setTimeLimit(String timeLimit) {
			this.timeLimit = timeLimit;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		
		/**
		 * Builds a new HashMap on every call with one entry per field, keyed by the field name.
		 * Values are the raw fields, so an unset field maps to null rather than an empty string:
		 * getVersion() returns "" while toMap().get("version") returns null. HashMap keeps no
		 * order, so iterating the result does not follow the put order below.
		 */
		public Map<String, String> toMap(){
			Map<String, String> map = new HashMap<String, String>();
			map.put("timeLimit", this.timeLimit);
			map.put("flowType", this.flowType);
			map.put("operatTime", this.operatTime);
			map.put("formType", this.formType);
			map.put("processName", this.processName);
			map.put("packageId", this.packageId);
			map.put("formUrl", this.formUrl);
			map.put("operator", this.operator);
			map.put("version", this.version);
			map.put("processType", this.processType);
			map.put("operatorName", this.operatorName);
			map.put("inUse", this.inUse);
			map.put("created", this.created);
			map.put("formId", this.formId);
			map.put("char1", this.char1);
			map.put("defProcessId", this.defProcessId);
			map.put("num2", this.num2);
			map.put("num1", this.num1);
			return map;
		}
		
		
		
		@Override
		public String toString(){
			// Appends each field as the text {"name":" followed by its value through the getter,
			// with nothing closing the quote or brace. For example timeLimit set to 3 and flowType
			// unset produce {"timeLimit":"3 {"flowType":" at the start of the result. Null fields
			// show as empty text because the getters are used.
			StringBuffer sbr = new StringBuffer();
			sbr.append(" {\"timeLimit\":\"").append(this.getTimeLimit())
				.append(" {\"flowType\":\"").append(this.getFlowType())
				.append(" {\"operatTime\":\"").append(this.getOperatTime())
				.append(" {\"formType\":\"").append(this.getFormType())
				.append(" {\"processName\":\"").append(this.getProcessName())
				.append(" {\"packageId\":\"").append(this.getPackageId())
				.append(" {\"formUrl\":\"").append(this.getFormUrl())
				.append(" {\"operator\":\"").append(this.getOperator())
				.append(" {\"version\":\"").append(this.getVersion())
				.append(" {\"processType\":\"").append(this.getProcessType())
				.append(" {\"operatorName\":\"").append(this.getOperatorName())
				.append(" {\"inUse\":\"").append(this.getInUse())
				.append(" {\"created\":\"").append(this.getCreated())
				.append(" {\"formId\":\"").append(this.getFormId())
				.append(" {\"char1\":\"").append(this.getChar1())
				.append(" {\"defProcessId\":\"").append(this.getDefProcessId())
				.append(" {\"num2\":\"").append(this.getNum2())
				.append(" {\"num1\":\"").append(this.getNum1());
			
			return sbr.toString();
		}
}
