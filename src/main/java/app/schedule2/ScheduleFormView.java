package app.schedule2;

import app.schedule.model.ScheduleInfoBean;
import app.schedule.model.ScheduleRelateBean;

/**
 * Supplies every field of a schedule form as a string, including latitude and longitude, so their
 * format and range are the implementer's concern. Business, contact and customer links each have
 * their own getter. The saved schedule comes back through onScheduleFinish.
 */
public interface ScheduleFormView {

	/**
	 * 获取参与者
	 */
	String getScheduleToUserId();
	
	/**
	 * 获取schedule id
	 */
	String getScheduleScheduleId();
	
	/**
	 * 获取handler id
	 */
	String getScheduleHandlerId();
	
	/**
	 * 获取handler
	 */
	String getScheduleHandler();
	
	/**
	 * 获取日程标题
	 */
	String getScheduleTitle();
	
	/**
	 * 日程方案
	 */
	String getSchedulePlan();
	
	/**
	 * 获取开始时间
	 */
	String getScheduleStartTime();
	
	/**
	 * 获取结束时间
	 */
	String getScheduleEndTime();
	
	/**
	 * 获取地址
	 */
	String getScheduleAddress();
	
	/**
	 * 获取纬度
	 */
	String getScheduleLatitude();
	
	/**
	 * 获取经度
	 */
	String getScheduleLongitude();
	
	/**
	 * 获取schedule状态
	 */
	String getScheduleState();
	
	/**
	 * 获取weight level
	 */
	String getScheduleWeightLevel();
	
	/**
	 * 获取schedule type
	 */
	String getScheduleScheduleType();
	
	/**
	 * 获取schedule result
	 */
	String getScheduleResult();
	
	/**
	 * 获取schedule file id
	 */
	String getScheduleFileId();
	
	/**
	 * 获取schedule 文件名
	 */
	String getScheduleFileNames();
	
	/**
	 * 获取schedule affair type
	 */
	String getScheduleAffairType();
	
	/**
	 * 获取提醒方式
	 */
	String getScheduleRemindMothed();
	
	/**
	 * 获取schedule附件
	 */
	String getScheduleAffairFile();
	
	/**
	 * 获取business pending relate bean
	 */
	ScheduleRelateBean getBusinessRelateBean();
	
	/**
	 * 获取contact pending relate bean
	 */
	ScheduleRelateBean getContactRelateBean();

	/**
	 * 获取customer pending relate bean
	 */
	ScheduleRelateBean getCustomerRelateBean();
	
	/**
	 * 返回日程新建结果
	 */
	void onScheduleFinish(ScheduleInfoBean schedule);
}
