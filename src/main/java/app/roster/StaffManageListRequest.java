/*
 * Loads one page of staff-management entries. The page number and page size come from the
 * StaffManageCallback. The response is deserialized into a ListResponse of StaffManage, and its
 * result list goes to onFinish4AdjustStaffManageList. A failed request delivers null through the
 * same method.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.view.StaffManageCallback;

import org.json.JSONObject;

import http.HttpRequest;
import app.mireto.StaffManage;
import app.util.GsonUtil;
import app.util.JsonUtils;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;

/**
 * 员工管理列表请求帮助类
 *
 */
public class StaffManageListRequest implements RequestCallback {

	public StaffManageCallback callback = null;
	public DefaultRequestSender sender = null;
	public Context context;

	public StaffManageListRequest(Context context, StaffManageCallback callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "page", callback.getPage4AdjustStaffManageList());
		JsonUtils.putSafely(json, "pageSize", callback.getPageSize4AdjustStaffManageList());
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getStaffManageList");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onFinish4AdjustStaffManageList(null);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(String response) {
		// The TypeToken keeps the StaffManage element type for Gson. An unparsable body gives a
		// null result, which the callback receives just as it would for a network error.
		ListResponse<StaffManage> result = (ListResponse<StaffManage>) GsonUtil.fromJson(response, new TypeToken<ListResponse<StaffManage>>() {}.getType());
		callback.onFinish4AdjustStaffManageList(result == null ? null : result.result);
	}
}
