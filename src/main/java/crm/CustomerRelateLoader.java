/*
 * Loads the customer relation list for a user and passes it to a CrmPlanListCallback. send()
 * builds a three-field JSON body from listener values and posts it. onSuccess deserialises the
 * reply as ListResponse<RelateTypeBean> and forwards the result list, while onFinish simply
 * forwards completion.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import response.ErrorInfo;
import response.ListResponse;
import app.crm.callback.CrmPlanListCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.util.GsonUtil;
import app.util.JsonUtils;
import crm.bean.RelateTypeBean;

/**
 * 获取客户关联列表
 * */
public class CustomerRelateLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmPlanListCallback listener = null;

	public CustomerRelateLoader(Context mContext, CrmPlanListCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		// All three fields are read from the listener at call time, so its state must be ready
		// before send().
		JsonUtils.putSafely(obj, "userId", listener.getUserId());
		JsonUtils.putSafely(obj, "typeId", listener.getVisitType());
		JsonUtils.putSafely(obj, "type", listener.getKeyword());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getCustomerRelateList");
		builder.setBody(obj.toString());
		request.send(builder);
		Logger.debug("startHttpRequest = " + obj.toString());
	}

	@Override
	public void onError(ErrorInfo error) {
		// Errors are logged only; no listener callback carries the failure.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);
		// The anonymous subclass lets Gson see ListResponse<RelateTypeBean> rather than a raw
		// ListResponse.
		Type type = new TypeToken<ListResponse<RelateTypeBean>>() {
		}.getType();
		ListResponse<RelateTypeBean> customerList = (ListResponse<RelateTypeBean>) GsonUtil
				.fromJson(response, type);
		// A null envelope or a null result list means listener.onSuccess is skipped, with nothing
		// logged beyond the raw response above.
		if (null != customerList) {
			List<RelateTypeBean> scheduleList = customerList.result;
			if (null != scheduleList) {
				listener.onSuccess(scheduleList);
			}
		}
	}
}
