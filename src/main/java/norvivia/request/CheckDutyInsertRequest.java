/*
 * Submits a fence check-in. send collects the detail id, reply image, longitude, latitude and
 * address from the CheckInsertView and posts them as one JSON object through the sender.
 * Afterwards the view learns only true or false through onFinish4CheckDutyInsert.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import checkview.CheckInsertView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-围栏签到-网络请求
 * 
 */
public class CheckDutyInsertRequest implements RequestCallback {
	public Context context = null;
	public CheckInsertView listener = null;
	public DefaultRequestSender client = null;

	public CheckDutyInsertRequest(Context context, CheckInsertView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		// Each value is read from the view when send runs, so the view must hold its final values
		// before send is called.
		JsonUtils.putSafely(jobj, "checkDetailId", listener.getCheckDetailId4CheckDutyInsert());
		JsonUtils.putSafely(jobj, "replyImage", listener.getReplyImage4CheckDutyInsert());
        JsonUtils.putSafely(jobj, "longitude", listener.getLongitude4CheckDutyInsert());
        JsonUtils.putSafely(jobj, "latitude", listener.getLatitude4CheckDutyInsert());
        JsonUtils.putSafely(jobj, "address", listener.getAddress4CheckDutyInsert());

		String url = "/DorlevikPlatform/MobileInterface/ios.mb?method=insertFenceCheckLogDetail";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onFinish4CheckDutyInsert(false);
	}

	@Override
	public void onSuccess(String responseJson) {
		// The response body is not parsed; any call of onSuccess counts as success.
		listener.onFinish4CheckDutyInsert(true);
	}

    @Override
	public void onFinish() {
	}
}
