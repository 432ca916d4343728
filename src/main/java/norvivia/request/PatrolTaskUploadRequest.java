/*
 * Submits the results of a patrol task. send posts the task title id, sign and parameter array
 * from the PatrolTaskUploadView. onSuccess4PatrolTaskUpload then receives true when the sender
 * reports success and false on error.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.PatrolTaskUploadView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-巡检-提交巡检结果
 * 
 */
public class PatrolTaskUploadRequest implements RequestCallback {
	public Context context = null;
	public PatrolTaskUploadView listener = null;
	public DefaultRequestSender client = null;

	public PatrolTaskUploadRequest(Context context, PatrolTaskUploadView listener) {
		this.context = context;
		this.listener = listener;
		
		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		JsonUtils.putSafely(jobj, "taskTitleId", listener.getTaskTitleId4PatrolTaskUpload());
		JsonUtils.putSafely(jobj, "sign", listener.getSign4PatrolTaskUpload());
		// paramArray is whatever object the view returns; it is placed into the JSON body as one
		// value alongside the id and sign.
		JsonUtils.putSafely(jobj, "paramArray", listener.getParamArray4PatrolTaskUpload());

		String url = "/NorviVia/MobileInterface/ios.mb?method=editPatrolTaskTitleInfo";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
		// Errors use the same callback with false, so the view handles both outcomes in one place.
		listener.onSuccess4PatrolTaskUpload(false);
	}

	@Override
	public void onSuccess(String responseJson) {
		listener.onSuccess4PatrolTaskUpload(true);
	}

    @Override
	public void onFinish() {
	}
}
