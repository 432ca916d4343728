package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检项目（一组巡检内容）
 */
public class PatrolTaskGroup implements Serializable {

	private String itemName;
	private List<PatrolTaskItem> taskItemList;

	public String getItemName() {
		return itemName == null ? "" : itemName;
	}

	public List<PatrolTaskItem> getTaskItemList() {
		if (taskItemList == null) {
			taskItemList = new ArrayList<>();
		}
		return taskItemList;
	}
}
