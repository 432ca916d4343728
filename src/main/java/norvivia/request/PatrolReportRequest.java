/*
 * Submits a patrol report. send posts the task title id and sign from the PatrolReportView, and
 * onSuccess hands the raw response text to the view unparsed. onFinish tells the view the request
 * has ended through onFinishByReport.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.PatrolReportView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 巡检-提交报告
 * 提交-巡检
 * 
 */
public class PatrolReportRequest implements RequestCallback {
	public Context context = null;
	public PatrolReportView listener = null;
	public DefaultRequestSender client = null;

	public PatrolReportRequest(Context context, PatrolReportView listener) {
		this.context = context;
		this.listener = listener;

		client = new DefaultRequestSender(context, this);
	}
	
	@Override
	public void send() {
		JSONObject jobj = new JSONObject();
		JsonUtils.putSafely(jobj, "taskTitleId", listener.getTaskTitleId());
		JsonUtils.putSafely(jobj, "sign", listener.getSign());

		String url = "/NorviVia/MobileInterface/ios.mb?method=updateReportState";
		RequestBuilder builder = new RequestBuilder(url);
		builder.setBody(jobj.toString());

		client.send(builder);
	}

	@Override
	public void onError(ErrorInfo errorInfo) {
	}

	@Override
	public void onSuccess(String responseJson) {
		// The view gets the response string as it is and must parse it itself.
		listener.onSuccessByReport(responseJson);
	}

    @Override
	public void onFinish() {
		// The end notice goes through here rather than through onSuccess, so the view gets
		// onFinishByReport whenever the sender calls onFinish.
		listener.onFinishByReport();
	}
}
