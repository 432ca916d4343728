package app.roster;

import android.content.Context;

import org.json.JSONObject;

import app.request.HttpRequest;
import app.util.JsonUtils;
import app.view.ShiftAddView;
import app.network.DefaultRequestSender;
import app.callback.RequestCallback;
import app.response.ErrorInfo;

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
		JsonUtils.putSafely(json, "miretoPerId", callback.getMiretoPerId4ShiftAdd());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=insertMiretoInfo");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onFinish4ShiftAdd(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onFinish4ShiftAdd(true);
	}
}
