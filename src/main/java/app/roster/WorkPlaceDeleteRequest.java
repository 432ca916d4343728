/*
 * Asks the server to delete the work place whose ID the WorkPlaceDeleteView supplies when send()
 * runs. The reply body is not inspected. Whether onSuccess or onError is reached decides if
 * onFinish4WorkAdjustPlaceDel gets true or false.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.WorkPlaceDeleteView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 工作地点删除操作请求帮助类
 *
 */
public class WorkPlaceDeleteRequest implements RequestCallback {
	public WorkPlaceDeleteView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public WorkPlaceDeleteRequest(Context context, WorkPlaceDeleteView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "workPlaceId", callback.getPlaceId4WorkAdjustPlaceDel());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=deleteWorkPlaceInfo");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		// The ErrorInfo is ignored; the view receives only false.
		callback.onFinish4WorkAdjustPlaceDel(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onFinish4WorkAdjustPlaceDel(true);
	}
}
