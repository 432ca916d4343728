/*
 * Fetches the current user's yearly performance-target figures and pushes them into a
 * CrmTargetCallback. send() posts only the userId. onSuccess parses the reply as
 * ErrorInfo<YearTarget>, copies each figure into the listener through its setters, and then
 * signals success with the raw response text.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import response.ErrorInfo;
import app.crm.callback.CrmTargetCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import crm.bean.YearTarget;

/**
 * 客户首页业绩目标数据
 * */
public class CustomerHomePageLoader implements RequestCallback {

	public Context context;
	public DefaultRequestSender request = null;
	public CrmTargetCallback listener = null;

	public CustomerHomePageLoader(Context mContext, CrmTargetCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "userId", listener.getCurrentUserId());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getCustomerHomePageList");
		builder.setBody(obj.toString());
		request.send(builder);
	}

	@Override
	public void onError(ErrorInfo error) {
		// Errors are only logged; the listener hears nothing from this method.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onFinish();
	}

	@Override
	public void onSuccess(String response) {
		Logger.debug("onCrmContactListSuccess = " + response);

		// ErrorInfo acts as the reply envelope here; its result field carries the YearTarget
		// object.
		Type type = new TypeToken<ErrorInfo<YearTarget>>() {
		}.getType();
		ErrorInfo<YearTarget> result = GsonUtil.fromJson(response, type);
		// A failed parse or a missing result returns early, so none of the setters run and
		// onSuccess is not called.
		if (result == null || result.result == null) {
			return;
		}

		// All seven setters run before listener.onSuccess, so the values are already set when the
		// listener is notified. Calling onSuccess first would notify it before they are set.
		listener.setBackMoney(result.result.backMoney);
		listener.setCompleteMoney(result.result.completeMoney);
		listener.setCompleteRate(result.result.completeRate);
		listener.setTargetMoney(result.result.targetMoney);
		listener.setYearContractMoney(result.result.yearContractMoney);
		listener.setYearPercentage(result.result.yearPercentage);
		listener.setYearTarget(result.result.yearTarget);
		listener.onSuccess(response);
	}
}
