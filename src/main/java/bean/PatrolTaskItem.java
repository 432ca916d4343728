package bean;

import java.io.Serializable;

/**
 * 巡检内容：巡检标准、方式、结果、备注、照片
 */
public class PatrolTaskItem implements Serializable {

	private String contentId;
	private String itemName;
	private String contentName;
	private String patrolStandard;
	private String patrolWay;
	private String patrolResult;
	private String remark;
	private String filePath;
	private boolean isModify;
	private int progress;

	public String getContentId() {
		return contentId == null ? "" : contentId;
	}

	public String getItemName() {
		return itemName == null ? "" : itemName;
	}

	public String getContentName() {
		return contentName == null ? "" : contentName;
	}

	public String getPatrolStandard() {
		return patrolStandard == null ? "" : patrolStandard;
	}

	public String getPatrolWay() {
		return patrolWay == null ? "" : patrolWay;
	}

	/** "0" 异常，"1" 正常 */
	public String getPatrolResult() {
		return patrolResult == null ? "0" : patrolResult;
	}

	public void setPatrolResult(String patrolResult) {
		this.patrolResult = patrolResult;
	}

	public String getRemark() {
		return remark == null ? "" : remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFilePath() {
		return filePath == null ? "" : filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean getIsModify() {
		return isModify;
	}

	public void setIsModify(boolean isModify) {
		this.isModify = isModify;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
