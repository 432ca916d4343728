/*
 * Carries a workflow message's task, process, business and form ids and its current state as
 * private Strings whose getters return an empty string instead of null.
 */
package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class SysWorkFlowMsgBean implements RsJsonTag {
    /**
     * Maps null to "", but the setters store null unchanged, so only reads through the getters are
     * free of null.
     */
    public String getBusinessKey() {
        return businessKey==null?"":businessKey;
    }

    public String getCurrentState() {
        return currentState==null?"":currentState;
    }

    public String getFormId() {
        return formId==null?"":formId;
    }

    public String getProcessId() {
        return processId==null?"":processId;
    }

    public String getTaskId() {
        return taskId==null?"":taskId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**任务ID*/
    private String taskId;
    /**流程ID*/
    private String processId;
    /**业务单ID*/
    private String businessKey;
    /**表单ID*/
    private String formId;

    /**
     * Has no field note and does not appear in toString, so printed forms of this object never
     * show it.
     */
    private String currentState;

    /**
     * Prints four fields; businessKey appears under the label busniessKey.
     */
    @Override
    public String toString() {
        return "SysWorkFlowMsgBean{" +
                "taskId='" + taskId + '\'' +
                ", processId='" + processId + '\'' +
                ", busniessKey='" + businessKey + '\'' +
                ", formId='" + formId + '\'' +
                '}';
    }
}
