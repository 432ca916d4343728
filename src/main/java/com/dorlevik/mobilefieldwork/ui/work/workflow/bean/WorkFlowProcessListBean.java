/*
 * Holds one entry of a workflow process list as a bean with private fields, null-safe getters and
 * plain setters, plus two flattened views. toMap copies all 18 fields into a fresh String map
 * straight from the fields, so unset values appear as null entries. toString reads through the
 * getters, so unset values appear empty. The fields mirror most of WorkFlowProcessBean's but lack
 * char2, defaultStartActivityId and description. Every value is a String, including those whose
 * names suggest numbers or times.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：流程列表
 */
public class WorkFlowProcessListBean implements RsJsonTag {
    private String char1;
    private String created;
    private String defProcessId;
    private String flowType;
    private String formId;
    private String formType;
    private String formUrl;
    private String inUse;
    private String num1;
    private String num2;
    private String operatTime;
    private String operator;
    private String operatorName;
    private String packageId;
    private String processName;
    private String processType;
    private String timeLimit;
    /**
     * Even num1, num2, created and operatTime are Strings, so no parsing or numeric check happens
     * when they are set or mapped.
     */
    private String version ;

    /**
     * Returns a new HashMap on each call, so callers may change it without affecting the bean. The
     * puts do not follow the field declaration order, but HashMap iteration does not follow
     * insertion order either, so this order has no effect on the result.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        // A null field puts a null value under its key rather than leaving the key out, so
        // containsKey is true for all 18 names while get may still return null.
        map.put("timeLimit", timeLimit);
        map.put("flowType", flowType);
        map.put("operatTime", operatTime);
        map.put("formType", formType);
        map.put("processName", processName);
        map.put("packageId", packageId);
        map.put("formUrl", formUrl);
        map.put("operator", operator);
        map.put("version", version);
        map.put("processType", processType);
        map.put("operatorName", operatorName);
        map.put("inUse", inUse);
        map.put("created", created);
        map.put("formId", formId);
        map.put("char1", char1);
        map.put("defProcessId", defProcessId);
        map.put("num2", num2);
        map.put("num1", num1);
        return map;
    }

    /**
     * Emits segments in the same order as toMap's puts. Each segment is a space, an opening brace,
     * the quoted key, a colon and an opening quote, followed by the getter's value, with nothing
     * closing it. A bean with only processName set to X yields eighteen segments, each ending with
     * an empty value except the one reading {"processName":"X.
     */
    @Override
    public String toString() {
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append(" {\"timeLimit\":\"").append(getTimeLimit());
        jsonBuilder.append(" {\"flowType\":\"").append(getFlowType());
        jsonBuilder.append(" {\"operatTime\":\"").append(getOperatTime());
        jsonBuilder.append(" {\"formType\":\"").append(getFormType());
        jsonBuilder.append(" {\"processName\":\"").append(getProcessName());
        jsonBuilder.append(" {\"packageId\":\"").append(getPackageId());
        jsonBuilder.append(" {\"formUrl\":\"").append(getFormUrl());
        jsonBuilder.append(" {\"operator\":\"").append(getOperator());
        jsonBuilder.append(" {\"version\":\"").append(getVersion());
        jsonBuilder.append(" {\"processType\":\"").append(getProcessType());
        jsonBuilder.append(" {\"operatorName\":\"").append(getOperatorName());
        jsonBuilder.append(" {\"inUse\":\"").append(getInUse());
        jsonBuilder.append(" {\"created\":\"").append(getCreated());
        jsonBuilder.append(" {\"formId\":\"").append(getFormId());
        jsonBuilder.append(" {\"char1\":\"").append(getChar1());
        jsonBuilder.append(" {\"defProcessId\":\"").append(getDefProcessId());
        jsonBuilder.append(" {\"num2\":\"").append(getNum2());
        jsonBuilder.append(" {\"num1\":\"").append(getNum1());
        return jsonBuilder.toString();
    }

    /**
     * All getters here return the empty string for a null field, so they never return null. As a
     * result, an explicitly stored empty string and an unset field look the same through them.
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

    /**
     * Setters store whatever they receive, null included, with no trimming or checks; a null is
     * only masked when it is read back through a getter.
     */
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

    /**
     * No field depends on another, so setters may be called in any order, and toMap and toString
     * reflect whatever was last stored.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
