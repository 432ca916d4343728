package workflow.model;

import java.io.Serializable;

/**
 * 委托设置：全部权限、按流程类型、按流程（"0"/"1"）
 */
public class SelectionItem implements Serializable {
	private String fullPowers;
	private String processType;
	private String process;

	public String getFullPowers() {
		return fullPowers == null ? "" : fullPowers;
	}

	public String getProcessType() {
		return processType == null ? "" : processType;
	}

	public String getProcess() {
		return process == null ? "" : process;
	}
}
