/*
 * Saves a schedule's finish step through ScheduleSaveTask, adding remindMothed, result, state and
 * endTime to the keys submit always sends. It inherits the insert and update URLs, and send posts
 * as an insert.
 */
package app.schedule;

import android.content.Context;

import app.schedule2.ScheduleFormView;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ScheduleFinishTask extends ScheduleSaveTask {

	public ScheduleFinishTask(Context context, ScheduleFormView scheduleBean) {
		super(context, scheduleBean);
	}

	@Override
	public JSONObject buildParams() {
		JSONObject jsonObject = new JSONObject();
		JsonUtils.putSafely(jsonObject, "remindMothed", getScheduleBean().getScheduleRemindMothed());
		JsonUtils.putSafely(jsonObject, "result", getScheduleBean().getScheduleResult());
		JsonUtils.putSafely(jsonObject, "state", getScheduleBean().getScheduleState());
		JsonUtils.putSafely(jsonObject, "endTime", getScheduleBean().getScheduleEndTime());

		return jsonObject;
	}

}
