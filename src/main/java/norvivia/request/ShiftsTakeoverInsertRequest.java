/*
 * Saves a shift takeover. send reads the duty id, status, contents and files from the
 * ShiftsTakeoverView and posts them in one JSON object to insertSucceed. The view's
 * onFinish4InsertShiftsTakeover then gets true or false.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.ShiftsTakeoverView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-交接班-接班保存
 * 
 */
public class ShiftsTakeoverInsertRequest implements RequestCallback {
	public Context context = null;
	public ShiftsTakeoverView listener = null;
	public DefaultRequestSender client = null;

	public ShiftsTakeoverInsertRequest(Context context, ShiftsTakeoverView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		// All four values come from the view at send time. The JSON keys differ from the getter
		// names; for example, getShiftingContents4InsertShiftsTakeover fills contents.
		JsonUtils.putSafely(jobj, "shiftingDutyId", listener.getShiftingDutyId4InsertShiftsTakeover());
		JsonUtils.putSafely(jobj, "status", listener.getStatus4InsertShiftsTakeover());
		JsonUtils.putSafely(jobj, "contents", listener.getShiftingContents4InsertShiftsTakeover());
		JsonUtils.putSafely(jobj, "files", listener.getShiftingFiles4InsertShiftsTakeover());

		String url = "/NorviVia/MobileInterface/ios.mb?method=insertSucceed";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onFinish4InsertShiftsTakeover(false);
	}

	@Override
	public void onSuccess(String responseJson) {
		// The response body is not checked; reaching onSuccess is taken as a saved takeover.
		listener.onFinish4InsertShiftsTakeover(true);
	}

    @Override
	public void onFinish() {
	}
}
