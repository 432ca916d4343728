/*
 * Loads one patrol task's details. send posts the taskTitleId from the PatrolTaskTitleView, and
 * onSuccess gives the view the raw response text to parse. onFinish forwards the end of the
 * request through onFinishByGetDetail.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.PatrolTaskTitleView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-巡检-任务详情
 * 
 */
public class PatrolTaskTitleRequest implements RequestCallback {
	public Context context = null;	
	public PatrolTaskTitleView listener = null;
	public DefaultRequestSender client = null;

	public PatrolTaskTitleRequest(Context context, PatrolTaskTitleView listener) {
		this.context = context;
		this.listener = listener;
		
		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		// The id is read from the view when send runs, so it must be set before send is called.
		JsonUtils.putSafely(jobj, "taskTitleId", listener.getTaskTitleId());

		String url = "/NorviVia/MobileInterface/ios.mb?method=getPatrolTaskTitleInfo";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {

	}

	@Override
	public void onSuccess(String responseJson) {
		// No parsing happens here; the view gets the JSON string unchanged.
		listener.onSuccessByGetDetail(responseJson);
	}

    @Override
	public void onFinish() {
		listener.onFinishByGetDetail();
	}
}
