package app.schedule2;

import app.schedule.model.ScheduleInfoBean;

/**
 * 日程详情回调接口
 */
public interface ScheduleDetailCallback {

	/**
	 * 获取日程schedule id
	 */
	String getScheduleIdForDetail();
	
	/**
	 * 返回日程详情
	 */
	void onScheduleDetailFinish(ScheduleInfoBean detail);
}
