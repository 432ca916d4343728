/*
 * Holds one patrol task as private strings, read through null-safe getters and exported in two
 * forms. Each getter turns a null field into empty text, while each setter stores its argument as
 * given, null included. toMap copies the raw fields, so a field that was never set appears in the
 * map as null. toString reads through the getters, so the same field prints as empty text. Code
 * that mixes map values with getter results must therefore treat null and empty text as the same.
 */
package app.workbench;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 巡检任务
 */
public class PatrolTaskBean implements Serializable {

	/**
	 * All seventeen fields are Strings, dates, status and result included, and nothing here parses
	 * or checks their format.
	 */
	private String baseId;
	private String baseName;
	private String belongUnitOrgId;
	private String belongUnitOrgName;
	private String operateDate;
	private String operator;
	private String patrolStatus;
	private String portalDate;
	private String portalResult;
	private String portalType;
	private String schedule;
	private String schemeId;
	private String schemeLeaderId;
	private String schemeLeaderName;
	private String schemeName;
	private String taskName;
	private String taskTitleId;

	/**
	 * Every getter below follows this pattern: a null field reads as empty text, so a getter never
	 * returns null, but a caller cannot tell an unset field from one set to empty text.
	 */
	public String getBaseId() {
		return baseId == null ? "" : baseId;
	}

	public String getBaseName() {
		return baseName == null ? "" : baseName;
	}

	public String getBelongUnitOrgId() {
		return belongUnitOrgId == null ? "" : belongUnitOrgId;
	}

	public String getBelongUnitOrgName() {
		return belongUnitOrgName == null ? "" : belongUnitOrgName;
	}

	public String getOperateDate() {
		return operateDate == null ? "" : operateDate;
	}

	public String getOperator() {
		return operator == null ? "" : operator;
	}

	public String getPatrolStatus() {
		return patrolStatus == null ? "" : patrolStatus;
	}

	public String getPortalDate() {
		return portalDate == null ? "" : portalDate;
	}

	public String getPortalResult() {
		return portalResult == null ? "" : portalResult;
	}

	public String getPortalType() {
		return portalType == null ? "" : portalType;
	}

	public String getSchedule() {
		return schedule == null ? "" : schedule;
	}

	public String getSchemeId() {
		return schemeId == null ? "" : schemeId;
	}

	public String getSchemeLeaderId() {
		return schemeLeaderId == null ? "" : schemeLeaderId;
	}

	public String getSchemeLeaderName() {
		return schemeLeaderName == null ? "" : schemeLeaderName;
	}

	public String getSchemeName() {
		return schemeName == null ? "" : schemeName;
	}

	public String getTaskName() {
		return taskName == null ? "" : taskName;
	}

	public String getTaskTitleId() {
		return taskTitleId == null ? "" : taskTitleId;
	}

	/**
	 * Setters accept null without a check; after setX(null), getX() returns empty text while toMap
	 * still holds null for that key.
	 */
	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public void setBelongUnitOrgId(String belongUnitOrgId) {
		this.belongUnitOrgId = belongUnitOrgId;
	}

	public void setBelongUnitOrgName(String belongUnitOrgName) {
		this.belongUnitOrgName = belongUnitOrgName;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setPatrolStatus(String patrolStatus) {
		this.patrolStatus = patrolStatus;
	}

	public void setPortalDate(String portalDate) {
		this.portalDate = portalDate;
	}

	public void setPortalResult(String portalResult) {
		this.portalResult = portalResult;
	}

	public void setPortalType(String portalType) {
		this.portalType = portalType;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public void setSchemeId(String schemeId) {
		this.schemeId = schemeId;
	}

	public void setSchemeLeaderId(String schemeLeaderId) {
		this.schemeLeaderId = schemeLeaderId;
	}

	public void setSchemeLeaderName(String schemeLeaderName) {
		this.schemeLeaderName = schemeLeaderName;
	}

	public void setSchemeName(String schemeName) {
		this.schemeName = schemeName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTaskTitleId(String taskTitleId) {
		this.taskTitleId = taskTitleId;
	}

	/**
	 * Builds a new HashMap on each call, with one entry per field keyed by the field's name.
	 * Because HashMap accepts null values, a task with only taskName set yields seventeen entries,
	 * sixteen of them null. Changing the returned map does not change this bean.
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<>();
		// The order of these puts has no effect on iteration order, since HashMap keeps no order.
		map.put("belongUnitOrgId", belongUnitOrgId);
		map.put("schemeId", schemeId);
		map.put("portalType", portalType);
		map.put("patrolStatus", patrolStatus);
		map.put("schemeLeaderId", schemeLeaderId);
		map.put("portalDate", portalDate);
		map.put("schemeName", schemeName);
		map.put("taskName", taskName);
		map.put("operator", operator);
		map.put("schedule", schedule);
		map.put("operateDate", operateDate);
		map.put("portalResult", portalResult);
		map.put("taskTitleId", taskTitleId);
		map.put("schemeLeaderName", schemeLeaderName);
		map.put("baseName", baseName);
		map.put("baseId", baseId);
		map.put("belongUnitOrgName", belongUnitOrgName);
		return map;
	}

	@Override
	public String toString() {
		// Chains seventeen fixed fragments, each made of a space, an opening brace and a quoted
		// key, and each followed by that field's getter value. A task with every field null
		// therefore prints the seventeen fragments with nothing between them.
		StringBuffer sb = new StringBuffer(" {\"belongUnitOrgId\":\"")
				.append(getBelongUnitOrgId()).append(" {\"schemeId\":\"")
				.append(getSchemeId()).append(" {\"portalType\":\"")
				.append(getPortalType()).append(" {\"patrolStatus\":\"")
				.append(getPatrolStatus()).append(" {\"schemeLeaderId\":\"")
				.append(getSchemeLeaderId()).append(" {\"portalDate\":\"")
				.append(getPortalDate()).append(" {\"schemeName\":\"")
				.append(getSchemeName()).append(" {\"taskName\":\"")
				.append(getTaskName()).append(" {\"operator\":\"")
				.append(getOperator()).append(" {\"schedule\":\"")
				.append(getSchedule()).append(" {\"operateDate\":\"")
				.append(getOperateDate()).append(" {\"portalResult\":\"")
				.append(getPortalResult()).append(" {\"taskTitleId\":\"")
				.append(getTaskTitleId()).append(" {\"schemeLeaderName\":\"")
				.append(getSchemeLeaderName()).append(" {\"baseName\":\"")
				.append(getBaseName()).append(" {\"baseId\":\"")
				.append(getBaseId()).append(" {\"belongUnitOrgName\":\"")
				.append(getBelongUnitOrgName());
		return sb.toString();
	}

}
