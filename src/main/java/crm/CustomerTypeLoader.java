/*
 * Requests the list of customer types and reports it to a CrmCustomerTypeCallback through the
 * single method onCustomerTypeFinish. The body carries no parameters. A failure is reported as a
 * null list, and a successful parse as the parsed list.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;
import app.crm.callback.CrmCustomerTypeCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import crm.bean.CustomerTypeItem;

/**
 * 获取客户类型请求
 * */
public class CustomerTypeLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmCustomerTypeCallback listener = null;

	public CustomerTypeLoader(Context mContext, CrmCustomerTypeCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		// No fields are added, so the posted body is the empty JSON object "{}".
		JSONObject obj = new JSONObject();
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getCustomerTypeList");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		Logger.debug("onError = " + error.toString());
		// Errors reach the listener as onCustomerTypeFinish(null), so a null argument marks a
		// failed request.
		listener.onCustomerTypeFinish(null);
	}

	/**
	 * Left empty: the listener is told only through onCustomerTypeFinish, from onError or
	 * onSuccess.
	 */
	@Override
	public void onFinish() {

	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		Type type = new TypeToken<ListResponse<CustomerTypeItem>>() {
		}.getType();
		ListResponse<CustomerTypeItem> customerTypeList = GsonUtil
				.fromJson(response, type);
		// If the parse or its result is null, onCustomerTypeFinish is not called at all for this
		// reply, neither with data nor with null.
		if (null != customerTypeList) {
			List<CustomerTypeItem> customerTypes = customerTypeList.result;
			if (null != customerTypes) {
				listener.onCustomerTypeFinish(customerTypes);
			}
		}

	}
}
