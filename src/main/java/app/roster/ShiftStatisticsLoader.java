/*
 * Fetches a monthly count of work days and rest days for one staff member from the
 * MiretoDataProvider. The provider supplies the staff ID and month when send() runs, and
 * onFinish4MiretoStatistics receives the two counts as strings. A failed request passes null for
 * both.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.MiretoDataProvider;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 班次表统计请求工具类
 * 
 */
public class ShiftStatisticsLoader implements RequestCallback {

	public MiretoDataProvider callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public ShiftStatisticsLoader(Context context, MiretoDataProvider callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "staffId", callback.getStaffId4MiretoStatistics());
		JsonUtils.putSafely(json, "month", callback.getMonth4MiretoStatistics());	
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getMiretoStatisticsWithMonth");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onFinish4MiretoStatistics(null, null);
	}

	@Override
	public void onSuccess(String response) {
		JSONObject jsonObj = JsonUtils.parseJsonSafely(response);
		// An unparsable body or a missing "result" object is reported exactly like a network
		// error, with two nulls.
		JSONObject result = jsonObj == null ? null : jsonObj.optJSONObject("result");
		if (result == null) {
			callback.onFinish4MiretoStatistics(null, null);
			return;
		}
		// optString gives "" for a missing key, so a present result with absent fields yields
		// empty strings rather than nulls.
		String workDay = result.optString("workDays");// 工作日
		String holidays = result.optString("restDays");// 休息日
		callback.onFinish4MiretoStatistics(workDay, holidays);		
	}
}
