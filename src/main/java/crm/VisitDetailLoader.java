/*
 * Loads the details of one visit schedule and passes them to a CrmVisitDetailCallback. send()
 * posts only the schedule id. onSuccess parses the reply as ErrorInfo<ScheduleInfoBean> and
 * forwards its result, while onFinish forwards completion as onVisitDetailFinish.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import response.ErrorInfo;
import app.crm.callback.CrmVisitDetailCallback;
import app.log2.Logger;
import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import request.RequestSender;
import app.schedule.model.ScheduleInfoBean;
import app.util.GsonUtil;
import app.util.JsonUtils;

/**
 * 获取拜访计划详细
 * */
public class VisitDetailLoader implements RequestCallback {

	public Context context;
	public RequestSender request = null;
	public CrmVisitDetailCallback listener = null;

	public VisitDetailLoader(Context mContext, CrmVisitDetailCallback callback) {
		this.context = mContext;
		this.listener = callback;
		request = new DefaultRequestSender(mContext, this);
	}

	@Override
	public void send() {

		JSONObject obj = new JSONObject();
		JsonUtils.putSafely(obj, "scheduleId", listener.getScheduleId());
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/SamplePortal/MobileInterface/ios.mb?method=getScheduleInfo");
		builder.setBody(obj.toString());
		// Unlike most loaders here, neither the request body nor the response is logged.
		request.send(builder);
	}

	@Override
	public void onError(ErrorInfo error) {
		// Failures are only logged; the listener is not told.
		Logger.debug("onError = " + error.toString());
	}

	@Override
	public void onFinish() {
		listener.onVisitDetailFinish();
	}

	@Override
	public void onSuccess(String response) {
		// ErrorInfo serves as the reply envelope; its result field holds the ScheduleInfoBean.
		Type type = new TypeToken<ErrorInfo<ScheduleInfoBean>>() {
		}.getType();
		ErrorInfo<ScheduleInfoBean> dayInfo = GsonUtil
				.fromJson(response, type);
		// A null envelope or a null result means onVisitDetailSuccess is not called, and the reply
		// is dropped.
		if (null != dayInfo) {
			ScheduleInfoBean info = dayInfo.result;
			if(null != info)
				listener.onVisitDetailSuccess(info);
		}
	}
}
