/*
 * Describes one photo by name, path, a date string, a numeric creation time and a selection flag.
 */
package app.workbench;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	private String createDate;
	/**
	 * Stored apart from createDate, and nothing here keeps the two values in step.
	 */
	private long createTime;
	private boolean isSelect;
	private String name;
	private String path;

	/**
	 * Unlike getName and getPath, this getter returns null when the date was never set.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public long getCreateTime() {
		return createTime;
	}

	public boolean getIsSelect() {
		return isSelect;
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public String getPath() {
		return path == null ? "" : path;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
