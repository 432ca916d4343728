/*
 * Loads one page of customers near a given position for a CrmCustomerNearbyCallback, the same
 * listener type MyCustomerListLoader uses. send() reads the user id, name filter, coordinates and
 * paging from the listener and posts them. The result list, parsed as ListResponse<CustomerInfo>,
 * is forwarded through onSuccess.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;
import app.crm.callback.CrmCustomerNearbyCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;
import crm.bean.CustomerInfo;

/**
 * 附近客户列表数据
 * */
public class NearbyCustomerLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmCustomerNearbyCallback listener = null;
	public NearbyCustomerLoader(Context mContext,
			CrmCustomerNearbyCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "userId", listener.getUserId());
		JsonUtils.putSafely(obj, "customerName", listener.getOrderBy());
		// customerManager is filled from the same getUserId() call result as userId.
		JsonUtils.putSafely(obj, "customerManager", listener.getUserId());
		// Longitude and latitude are read when send() runs, so the current position must already
		// be set on the listener.
		JsonUtils.putSafely(obj, "longitude", listener.getLongitude());
		JsonUtils.putSafely(obj, "latitude", listener.getLatitude());
		// The raidus key is always sent as an empty string.
		JsonUtils.putSafely(obj, "raidus", "");
		JsonUtils.putSafely(obj, "page", listener.getPage());
		JsonUtils.putSafely(obj, "pageSize", listener.getSearchKey());

		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getNearbyCustomerList");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		// Errors are only logged; no listener method is invoked.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		// The anonymous TypeToken preserves ListResponse<CustomerInfo> so Gson builds CustomerInfo
		// elements.
		Type type = new TypeToken<ListResponse<CustomerInfo>>() {
		}.getType();
		ListResponse<CustomerInfo> customerList = (ListResponse<CustomerInfo>) GsonUtil
				.fromJson(response, type);
		// The listener is notified only when both the envelope and its result list parse to
		// non-null values.
		if (null != customerList) {
			List<CustomerInfo> scheduleList = customerList.result;
			if (null != scheduleList) {
				listener.onSuccess(scheduleList);
			}
		}
	}
}
