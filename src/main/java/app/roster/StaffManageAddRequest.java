/*
 * Submits the staff IDs chosen in the StaffListCallback to the server, to add them to the managed
 * staff. The response body is ignored. Only the route taken through onSuccess or onError decides
 * whether onFinish4StaffManage receives true or false.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.StaffListCallback;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 员工管理新增请求帮助类
 *
 */
public class StaffManageAddRequest implements RequestCallback {

	public StaffListCallback callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public StaffManageAddRequest(Context context, StaffListCallback callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "staffIds", callback.getStaffId4StaffManage());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=insertStaffManage");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		// The ErrorInfo is discarded; only false reaches the callback.
		callback.onFinish4StaffManage(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onFinish4StaffManage(true);
	}
}
