/*
 * Deletes one visit schedule by id on behalf of a CrmVisitDelCallback. send() posts only the
 * schedule id. The reply body is never parsed; success and completion are forwarded as the
 * listener's two delete callbacks.
 */
package crm;

import android.content.Context;

import org.json.JSONObject;

import response.ErrorInfo;
import app.crm.callback.CrmVisitDelCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.JsonUtils;

/**
 * 删除拜访计划
 * */
public class VisitDeleteLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmVisitDelCallback listener = null;

	public VisitDeleteLoader(Context mContext, CrmVisitDelCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "scheduleId", listener.getCrmVisitDelId());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=delScheduleInfo");
		builder.setBody(obj.toString());
		request.send(builder);
	}

	@Override
	public void onError(ErrorInfo error) {
		// Errors are logged only; the listener gets no error-specific call.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onCrmVisitDelFinish();
	}

	/**
	 * The response text is ignored, so any reply the sender routes here counts as a successful
	 * deletion.
	 */
	@Override
	public void onSuccess(String response) {
		listener.onCrmVisitDelSuccess();
	}
}
