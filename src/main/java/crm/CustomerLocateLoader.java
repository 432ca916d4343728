/*
 * Asks the portal for one customer's map location data. It sends the user id, the customer id and
 * a longitude and latitude pair, all read from a CrmLocateCallback. The reply is parsed into
 * ErrorInfo<CustomerInfo>, and its result goes to onLocateSuccess. Completion is forwarded to
 * onLocateFinish.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import response.ErrorInfo;
import app.crm.callback.CrmLocateCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;
import crm.bean.CustomerInfo;

/**
 * 客户定位
 * */
public class CustomerLocateLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmLocateCallback listener = null;

	public CustomerLocateLoader(Context mContext, CrmLocateCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "userId", listener.getCurrentUserId());
		JsonUtils.putSafely(obj, "customerId", listener.getCustomerId());
		// Coordinates are taken from the listener at the moment send() runs, so they must be set
		// before calling it.
		JsonUtils.putSafely(obj, "longitude", listener.getLongitude());
		JsonUtils.putSafely(obj, "latitude", listener.getLatitude());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getCustomerWithMap");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		// Failures are only logged; the listener gets no error call.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onLocateFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		// The TypeToken subclass preserves the generic ErrorInfo<CustomerInfo> type for Gson.
		Type type = new TypeToken<ErrorInfo<CustomerInfo>>() {
		}.getType();
		ErrorInfo<CustomerInfo> customerInfo = GsonUtil.fromJson(response,
				type);
		// Both the envelope and its result must be non-null before onLocateSuccess fires;
		// otherwise the reply is silently ignored.
		if (null != customerInfo) {
			CustomerInfo info = customerInfo.result;
			if (null != info) {
				listener.onLocateSuccess(info);
			}
		}
	}
}
