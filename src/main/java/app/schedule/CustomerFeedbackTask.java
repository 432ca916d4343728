/*
 * Posts a customer feedback entry by reusing ScheduleSaveTask's submit flow with its own keys and
 * a fixed endpoint.
 */
package app.schedule;

import android.content.Context;

import app.schedule2.ScheduleFormView;
import app.util.JsonUtils;

import org.json.JSONObject;

public class CustomerFeedbackTask extends ScheduleSaveTask {

	public CustomerFeedbackTask(Context context, ScheduleFormView scheduleBean) {
		super(context, scheduleBean);
	}

	/**
	 * Ignores isForEdit, so both insert and edit submissions go to this one path, while
	 * fillRelateInfo still switches between flat fields and relateList.
	 */
	@Override
	public String getUrl(boolean isForEdit) {
		return "/DorlevikPlatform/MobileInterface/ios.mb?method=insertCustomerFeedback";
	}

	@Override
	public JSONObject buildParams() {
		JSONObject jsonObject = new JSONObject();
		JsonUtils.putSafely(jsonObject, "remindMothed", getScheduleBean().getScheduleRemindMothed());
		// The handler value goes out twice: here as sendUserId and again as handler, added by
		// submit; likewise doTime repeats startTime and content repeats plan.
		JsonUtils.putSafely(jsonObject, "sendUserId", getScheduleBean().getScheduleHandler());
		JsonUtils.putSafely(jsonObject, "affairType", getScheduleBean().getScheduleAffairType());//事件类型id
		JsonUtils.putSafely(jsonObject, "weightLevel", getScheduleBean().getScheduleWeightLevel());//事件等级
		JsonUtils.putSafely(jsonObject, "toUserId", getScheduleBean().getScheduleToUserId());
		JsonUtils.putSafely(jsonObject, "doTime", getScheduleBean().getScheduleStartTime());
		JsonUtils.putSafely(jsonObject, "content", getScheduleBean().getSchedulePlan());
		JsonUtils.putSafely(jsonObject, "affairFile", getScheduleBean().getScheduleAffairFile());
		JsonUtils.putSafely(jsonObject, "filenames", getScheduleBean().getScheduleFileNames());

		return jsonObject;
	}

}
