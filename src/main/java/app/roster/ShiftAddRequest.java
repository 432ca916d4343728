/*
 * Sends the selected shift IDs to the server to create shift entries, and tells the ShiftAddView
 * only whether this worked. The view supplies the IDs when send() runs. The sender built in the
 * constructor has this object as its callback, and onSuccess and onError turn the outcome into
 * true or false for onInsertFinished.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.ShiftAddView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 班次新增操作请求帮助类
 *
 */
public class ShiftAddRequest implements RequestCallback {

	public ShiftAddView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public ShiftAddRequest(Context context, ShiftAddView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "miretoPerId", callback.getMiretoIds());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=insertMiretoInfo");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		// The ErrorInfo is dropped, so the view learns only that the insert failed and not why.
		callback.onInsertFinished(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onInsertFinished(true);
	}
}
