/*
 * Carries what is needed to open a workflow task: business key, process, task and form ids, type,
 * current state, handler, a target class and an arbitrary detail object. Most getters turn null
 * into an empty string, but getCurState, getHandler and getJumpClass return the stored value as
 * is, so those three can yield null.
 */
package workflow.model;

import java.io.Serializable;

public class TaskJumpBean implements Serializable {
	private String businessKey;
	private String curState;
	private String formId;
	private String handler;//处理人工号
	/**
	 * Raw Class type; whatever class the caller sets is stored without any check.
	 */
	private Class jumpClass;
	private String processId;
	private String taskId;
	private String type;
	/**
	 * Typed as Object so any payload fits; getDetailBean returns the String "" while this is null,
	 * so a caller casting the result must check its type first.
	 */
	private Object DetailBean;
	public String getBusinessKey() {
		return businessKey == null ? "" : businessKey;
	}
	public String getCurState() {
		return curState;
	}
	public Object getDetailBean() {
		return DetailBean == null ? "" : DetailBean;
	}
	public String getFormId() {
		return formId == null ? "" : formId;
	}
	public String getHandler() {
		return handler;
	}
	public Class getJumpClass() {
		return jumpClass;
	}
	public String getProcessId() {
		return processId == null ? "" : processId;
	}
	public String getTaskId() {
		return taskId == null ? "" : taskId;
	}
	public String getType() {
		return type == null ? "" : type;
	}
	
	public void setBusinessKey(String businessKey) {
		this.businessKey = businessKey;
	}
	public void setCurState(String curState) {
		this.curState = curState;
	}
	public void setDetailBean(Object DetailBean) {
		this.DetailBean = DetailBean;
	}
	public void setFormId(String formId) {
		this.formId = formId;
	}
	public void setHandler(String handler) {
		this.handler = handler;
	}
	public void setJumpClass(Class jumpClass) {
		this.jumpClass = jumpClass;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public void setType(String type) {
		this.type = type;
	}

}
