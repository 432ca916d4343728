package app.schedule2;

/**
 * 删除回调接口
 */
public interface ScheduleDeleteCallback {

	/**
	 * 获取日程schedule id
	 */
	String getScheduleIdForDel();
	
	/**
	 * 删除日程结果
	 */
	void onScheduleDelFinish(boolean result);
}
