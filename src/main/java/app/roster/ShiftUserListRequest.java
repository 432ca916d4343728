/*
 * Loads the shift list grouped by user for the date range given by the ShiftUserView. The dates
 * are sent as startTime and endTime. The reply is deserialized with Gson into a ListResponse of
 * MiretoQuery, and only its result list is handed to onQueryListLoaded. Errors deliver null to
 * that same method.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.mireto.MiretoQuery;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.ShiftUserView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 班次表请求工具类
 * 
 */
public class ShiftUserListRequest implements RequestCallback {

	public ShiftUserView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public ShiftUserListRequest(Context context, ShiftUserView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "startTime", callback.getStartDate());
		JsonUtils.putSafely(json, "endTime", callback.getEndDate());
		
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getMiretoListWithUser");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onQueryListLoaded(null);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(String response) {
		// The TypeToken keeps the generic element type that erasure would otherwise lose, so Gson
		// can build MiretoQuery items. If parsing yields null, the view gets null, the same as on
		// an error.
		ListResponse<MiretoQuery> result = (ListResponse<MiretoQuery>) GsonUtil.fromJson(response,
				new TypeToken<ListResponse<MiretoQuery>>() {
				}.getType());
		callback.onQueryListLoaded(result == null ? null : result.result);
	}
}
