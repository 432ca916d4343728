/*
 * Groups a list of PhotoItem objects under one parent name, with a selection flag for the whole
 * group. getParentName returns empty text for null, but getmListPhotoDate returns null when no
 * list was set.
 */
package app.workbench;

import java.io.Serializable;
import java.util.List;

public class PhotoDateGroup implements Serializable {

	private String parentName;
	private boolean isSelect;
	private List<PhotoItem> mListPhotoDate;

	public String getParentName() {
		return parentName == null ? "" : parentName;
	}

	public List<PhotoItem> getmListPhotoDate() {
		return mListPhotoDate;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setmListPhotoDate(List<PhotoItem> mListPhotoDate) {
		this.mListPhotoDate = mListPhotoDate;
	}
}
