/*
 * Fetches one schedule's detail: send posts the id supplied by the callback, and onSuccess decodes
 * the reply with Gson and hands the ScheduleInfoBean back.
 */
package app.schedule;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule.model.ScheduleInfoBean;
import app.schedule2.ScheduleDetailCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ScheduleDetailTask implements RequestCallback {

  public ScheduleDetailCallback detailCallback;
  public DefaultRequestSender request = null;
  public Context context;

  public ScheduleDetailTask(Context context, ScheduleDetailCallback detailCallback) {
    this.context = context;
    this.detailCallback = detailCallback;
    request = new DefaultRequestSender(context, this);
  }

  @Override
  public void send() {
    JSONObject data = new JSONObject();
    JsonUtils.putSafely(data, "scheduleId", detailCallback.getScheduleIdForDetail());

    HttpRequest.RequestBuilder params = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleInfo");
    params.setBody(data.toString());
    request.send(params);
  }

  @Override
  public void onSuccess(String data) {
    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds result as a
    // ScheduleInfoBean rather than a generic map.
    ErrorInfo<ScheduleInfoBean> info = GsonUtil.fromJson(data, new TypeToken<ErrorInfo<ScheduleInfoBean>>() {
    }.getType());
    // If decoding yields null or no result, the callback is not called at all, unlike onError,
    // which passes null; callers waiting on it see no reply in that case.
    if (info != null && info.result != null) {
      detailCallback.onScheduleDetailFinish(info.result);
    }
  }

  @Override
  public void onError(ErrorInfo error) {
    detailCallback.onScheduleDetailFinish(null);
  }

  @Override
  public void onFinish() {

  }
}
