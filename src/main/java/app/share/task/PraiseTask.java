/*
 * Sends a praise request for the share id the view supplies and reports the outcome through the
 * view's onFinishForPraise. The constructor binds a request sender with this object as its
 * callback, so onSuccess or onError arrive here after send.
 */
package app.share.task;

import android.content.Context;

import app.util.JsonUtils;

import org.json.JSONObject;

import http.HttpRequest;
import app.share.view.PraiseView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import presenter.PraisePresenter;

public class PraiseTask implements RequestCallback, PraisePresenter {
	public Context context;
	public DefaultRequestSender requester = null;
	public PraiseView praiseView;

	public PraiseTask(Context context, PraiseView praiseView) {
		this.context = context;
		this.praiseView = praiseView;
		requester = new DefaultRequestSender(context, this);
	}

	@Override
	public void praise() {
		// praise only delegates to send.
		send();
	}

	@Override
	public void send() {
		JSONObject params = new JSONObject();
		JsonUtils.putSafely(params, "shareId", praiseView.getShareIdForPraise());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/ExamplePortal/MobileInterface/ios.mb?method=updatePraise");
		request.setBody(params.toString());
		requester.send(request);
	}

	@Override
	public void onSuccess(String jsonStr) {
		praiseView.onFinishForPraise(true);
	}

	@Override
	public void onError(ErrorInfo error) {
		praiseView.onFinishForPraise(false);
	}

	@Override
	public void onFinish() {

	}

}
