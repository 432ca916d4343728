/*
 * Sends only state as its own key through ScheduleSaveTask; submit adds the common schedule
 * fields, related items and the insert or update URL.
 */
package app.schedule;

import android.content.Context;

import app.schedule2.ScheduleFormView;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ScheduleStateTask extends ScheduleSaveTask {

	public ScheduleStateTask(Context context, ScheduleFormView scheduleBean) {
		super(context, scheduleBean);
	}

	@Override
	public JSONObject buildParams() {
		JSONObject jsonObject = new JSONObject();
		JsonUtils.putSafely(jsonObject, "state", getScheduleBean().getScheduleState());

		return jsonObject;
	}

}
