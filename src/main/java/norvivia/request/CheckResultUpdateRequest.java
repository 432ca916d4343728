/*
 * Saves a reply state for one fence check record. send posts the check detail id and reply state
 * read from the ReplyCallback, and onReplyFinish then receives true from onSuccess or false from
 * onError.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import checkview.ReplyCallback;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 管理人员-回复管理-回复-保存
 * 
 */
public class CheckResultUpdateRequest implements RequestCallback {
	public Context context = null;
	public ReplyCallback listener = null;
	public DefaultRequestSender client = null;

	public CheckResultUpdateRequest(Context context, ReplyCallback listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		JsonUtils.putSafely(jobj, "checkDetailId", listener.getCheckDetailId());
		// Both values are read from the listener when send runs, not when the request is built.
		JsonUtils.putSafely(jobj, "replyState", listener.getReplyState());

		String url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateManualFenceResultInfo";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		listener.onReplyFinish(false);
	}

	@Override
	public void onSuccess(String responseJson) {
		// The response body is ignored; reaching onSuccess alone marks the save as done.
		listener.onReplyFinish(true);
	}

    @Override
	public void onFinish() {
	}
}
