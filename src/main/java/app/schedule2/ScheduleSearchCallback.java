package app.schedule2;

import app.schedule.model.ScheduleHomeBean;

import java.util.List;

/**
 * 日程搜索回调接口
 */
public interface ScheduleSearchCallback {
	/**
	 * 返回日程搜索结果
	 */
	void onSearchFinish(List<ScheduleHomeBean> schedules);
	
	/**
	 * 获取搜索关键词
	 */
	String getSearchKey();
}
