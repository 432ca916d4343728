/*
 * Asks the server to delete one staff-management entry, whose ID the StaffManageDeleteView
 * provides when send() runs. The reply content is not read. Reaching onSuccess reports true to
 * onFinish4StaffManageDel, and reaching onError reports false, so the view gets a single boolean
 * per request.
 */
package app.roster;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.StaffManageDeleteView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 员工管理删除操作请求帮助类
 *
 */
public class StaffManageDeleteRequest implements RequestCallback {
	public StaffManageDeleteView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public StaffManageDeleteRequest(Context context, StaffManageDeleteView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "pbStaffManageId", callback.getPbStaffManageId4StaffManageDel());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=deleteStaffManage");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		// No error detail is passed on; the view sees only false.
		callback.onFinish4StaffManageDel(false);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		callback.onFinish4StaffManageDel(true);
	}
}
