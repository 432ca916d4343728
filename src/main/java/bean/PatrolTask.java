package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检任务详情（任务信息 + 巡检项目分组）
 */
public class PatrolTask implements Serializable {

	private String taskTitleId;
	private String taskName;
	private String portalDate;
	private String portalType;
	private String schemeLeaderName;
	private String baseName;
	private String operateDate;
	private String isInspectionOfficer;
	private long saveTime;
	private List<PatrolTaskGroup> taskItem;

	public String getTaskTitleId() {
		return taskTitleId == null ? "" : taskTitleId;
	}

	public String getTaskName() {
		return taskName == null ? "" : taskName;
	}

	public String getPortalDate() {
		return portalDate == null ? "" : portalDate;
	}

	public String getPortalType() {
		return portalType == null ? "" : portalType;
	}

	public String getSchemeLeaderName() {
		return schemeLeaderName == null ? "" : schemeLeaderName;
	}

	public String getBaseName() {
		return baseName == null ? "" : baseName;
	}

	public String getOperateDate() {
		return operateDate == null ? "" : operateDate;
	}

	public String getIsInspectionOfficer() {
		return isInspectionOfficer == null ? "" : isInspectionOfficer;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public List<PatrolTaskGroup> getTaskItem() {
		if (taskItem == null) {
			taskItem = new ArrayList<>();
		}
		return taskItem;
	}
}
