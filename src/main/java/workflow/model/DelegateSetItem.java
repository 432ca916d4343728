package workflow.model;

import java.io.Serializable;

/**
 * 委托设置项
 */
public class DelegateSetItem implements Serializable {
	private String delegateId;
	private String packageId;
	private String defProcessId;
	private String processName;
	private String toUserId;
	private String toUserName;
	private String startTime;
	private String endTime;
	private String description;
	private String type;
	/* 是否启用 "1" 启用，"0" 停用 */
	private String flag;

	public String getDelegateId() {
		return delegateId == null ? "" : delegateId;
	}

	public String getPackageId() {
		return packageId == null ? "" : packageId;
	}

	public String getDefProcessId() {
		return defProcessId == null ? "" : defProcessId;
	}

	public String getProcessName() {
		return processName == null ? "" : processName;
	}

	public String getToUserId() {
		return toUserId == null ? "" : toUserId;
	}

	public String getToUserName() {
		return toUserName == null ? "" : toUserName;
	}

	public String getStartTime() {
		return startTime == null ? "" : startTime;
	}

	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public String getType() {
		return type == null ? "" : type;
	}

	public String getFlag() {
		return flag == null ? "" : flag;
	}
}
