/*
 * Fetches one page of customer dynamic entries and hands the parsed list to a
 * CrmScheduleListCallback. The constructor wires a DefaultRequestSender back to this object, so
 * send() posts the JSON body and the sender reports through onSuccess, onError and onFinish here.
 * Every request field is read from the listener when send() runs.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;
import dynamic.CustomerDynamic;
import app.crm.callback.CrmScheduleListCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;

/**
 * 获取客户动态列表数据
 * */
public class CustomerDynamicListLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmScheduleListCallback listener = null;

	/**
	 * A null callback makes send() throw, because send() calls the listener for its field values
	 * before anything is posted.
	 */
	public CustomerDynamicListLoader(Context mContext,
			CrmScheduleListCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "userId", listener.getUserId());
		JsonUtils.putSafely(obj, "customerInfoId", listener.getScheduleType());
		// The type field is always sent as an empty string; no listener value feeds it.
		JsonUtils.putSafely(obj, "type", "");
		JsonUtils.putSafely(obj, "page", listener.getPage());
		JsonUtils.putSafely(obj, "pageSize", listener.getKeyword());

		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getCustomerDynamicList");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		// Failures are only logged; the listener gets no error call from this method.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		// The anonymous TypeToken subclass keeps the full ListResponse<CustomerDynamic> type,
		// which Gson would otherwise lose to erasure.
		Type type = new TypeToken<ListResponse<CustomerDynamic>>() {
		}.getType();
		ListResponse<CustomerDynamic> customerList = (ListResponse<CustomerDynamic>) GsonUtil
				.fromJson(response, type);
		// An unparseable reply or a missing result list skips listener.onSuccess entirely, so that
		// response is dropped without notice.
		if (null != customerList) {
			List<CustomerDynamic> scheduleList = customerList.result;
			if (null != scheduleList) {
				listener.onSuccess(scheduleList);
			}
		}
	}
}
