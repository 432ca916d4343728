/*
 * Carries one workflow process definition as 21 public String fields that callers read and write
 * directly, with no getters, setters or defaults. Its only behaviour is toString, which lists
 * every field as name='value' in declaration order.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 说明：流程实例
 */
public class WorkFlowProcessBean implements RsJsonTag {
    /**
     * The fields are public and unguarded, so any caller may set them to null, and nothing here
     * validates them.
     */
    public String char1;
    public String char2;
    public String created;
    public String defProcessId;
    public String defaultStartActivityId;
    public String description;
    public String flowType;
    public String formId;
    public String formType;
    public String formUrl;
    public String inUse;
    public String num1;
    public String num2;
    public String operatTime;
    public String operator;
    public String operatorName;
    public String packageId;
    public String processName;
    public String processType;
    public String timeLimit;
    public String version;

    /**
     * String concatenation turns a null field into the text null inside the quotes, so an unset
     * version prints as version='null'. This differs from the two sibling beans, whose getters
     * turn nulls into blanks.
     */
    @Override
    public String toString() {
        return "WorkFlowProcessBean{" +
                "char1='" + char1 + '\'' +
                ", char2='" + char2 + '\'' +
                ", created='" + created + '\'' +
                ", defProcessId='" + defProcessId + '\'' +
                ", defaultStartActivityId='" + defaultStartActivityId + '\'' +
                ", description='" + description + '\'' +
                ", flowType='" + flowType + '\'' +
                ", formId='" + formId + '\'' +
                ", formType='" + formType + '\'' +
                ", formUrl='" + formUrl + '\'' +
                ", inUse='" + inUse + '\'' +
                ", num1='" + num1 + '\'' +
                ", num2='" + num2 + '\'' +
                ", operatTime='" + operatTime + '\'' +
                ", operator='" + operator + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", packageId='" + packageId + '\'' +
                ", processName='" + processName + '\'' +
                ", processType='" + processType + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
