/*
 * Holds one entry of a patrol-task list as seventeen String fields, filled through setters and
 * read through getters that turn a null field into an empty string. toMap copies the raw fields,
 * not the getter results, into a new HashMap keyed by the field names, while toString builds its
 * text through the getters. No method here checks, converts or parses any value, so dates and
 * status codes stay as plain text.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 巡更台账对应列表bean
 *
 */

public class PatrolTaskListBean implements RsJsonTag {

    /**
     * Every field is a plain String with no default, so each stays null until its setter runs;
     * portalDate and operateDate are kept as text and never parsed.
     */
    private String belongUnitOrgId;
    private String schemeId;
    private String portalType;
    private String patrolStatus;
    private String schemeLeaderId;
    private String portalDate;
    private String schemeName;
    private String taskName;
    private String operator;
    private String schedule;
    private String operateDate;
    private String portalResult;
    private String taskTitleId;
    private String schemeLeaderName;
    private String baseName;
    private String baseId;
    private String belongUnitOrgName;

    /**
     * Builds a fresh map on each call with one entry per field, reading the fields directly rather
     * than through the getters. An unset field therefore becomes a key mapped to null (HashMap
     * allows null values) instead of an empty string, and the map always has seventeen keys. A
     * caller that sends this map on must cope with those null values. Changing the returned map
     * does not change this bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("belongUnitOrgId", belongUnitOrgId);
        params.put("schemeId", schemeId);
        params.put("portalType", portalType);
        params.put("patrolStatus", patrolStatus);
        params.put("schemeLeaderId", schemeLeaderId);
        params.put("portalDate", portalDate);
        params.put("schemeName", schemeName);
        params.put("taskName", taskName);
        params.put("operator", operator);
        params.put("schedule", schedule);
        params.put("operateDate", operateDate);
        params.put("portalResult", portalResult);
        params.put("taskTitleId", taskTitleId);
        params.put("schemeLeaderName", schemeLeaderName);
        params.put("baseName", baseName);
        params.put("baseId", baseId);
        params.put("belongUnitOrgName", belongUnitOrgName);
        return params;
    }

    @Override
    public String toString() {
        // Reads every value through its getter, so a null field prints as empty text rather than
        // the word null. Each segment starts with a space, a brace and the quoted field name, and
        // values are appended as they are, without escaping quotes.
        return new StringBuffer()
                .append(" {\"belongUnitOrgId\":\"" + getBelongUnitOrgId())
                .append(" {\"schemeId\":\"" + getSchemeId())
                .append(" {\"portalType\":\"" + getPortalType())
                .append(" {\"patrolStatus\":\"" + getPatrolStatus())
                .append(" {\"schemeLeaderId\":\"" + getSchemeLeaderId())
                .append(" {\"portalDate\":\"" + getPortalDate())
                .append(" {\"schemeName\":\"" + getSchemeName())
                .append(" {\"taskName\":\"" + getTaskName())
                .append(" {\"operator\":\"" + getOperator())
                .append(" {\"schedule\":\"" + getSchedule())
                .append(" {\"operateDate\":\"" + getOperateDate())
                .append(" {\"portalResult\":\"" + getPortalResult())
                .append(" {\"taskTitleId\":\"" + getTaskTitleId())
                .append(" {\"schemeLeaderName\":\"" + getSchemeLeaderName())
                .append(" {\"baseName\":\"" + getBaseName())
                .append(" {\"baseId\":\"" + getBaseId())
                .append(" {\"belongUnitOrgName\":\"" + getBelongUnitOrgName())
                .toString();
    }

    /**
     * Like every getter in this class, maps a null field to an empty string, so callers can use
     * string methods on the result without a null check; passing null to the matching setter
     * therefore reads back as empty text here but as null in toMap.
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
     * Setters store the value as given, null included, with no trimming or validation; only the
     * getters swap null for an empty string.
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
}
