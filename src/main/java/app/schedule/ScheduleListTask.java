/*
 * Loads the schedule list for a search: send posts the callback's search key under searchTime, and
 * each reply ends in exactly one onSearchFinish call.
 */
package app.schedule;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import app.schedule.model.ScheduleHomeBean;
import app.schedule2.ScheduleSearchCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ScheduleListTask implements RequestCallback {

  public ScheduleSearchCallback listCallback;
  public DefaultRequestSender request = null;
  public Context context;

  public ScheduleListTask(Context context, ScheduleSearchCallback listCallback) {
    this.context = context;
    this.listCallback = listCallback;
    request = new DefaultRequestSender(context, this);
  }

  @Override
  public void send() {
    JSONObject data = new JSONObject();
    JsonUtils.putSafely(data, "searchTime", listCallback.getSearchKey());

    HttpRequest.RequestBuilder params = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getScheduleListWithMobile");
    params.setBody(data.toString());
    request.send(params);
  }

  @Override
  public void onSuccess(String data) {
    // The TypeToken keeps the generic argument, so Gson fills result with ScheduleHomeBean items.
    ListResponse<ScheduleHomeBean> info = GsonUtil.fromJson(data, new TypeToken<ListResponse<ScheduleHomeBean>>() {
    }.getType());
    // Either the decoded list or null is delivered, never both; the early return stops the
    // fall-through to the null call below.
    if (info != null && info.result != null) {
      listCallback.onSearchFinish(info.result);
      return;
    }
    listCallback.onSearchFinish(null);
  }

  @Override
  public void onError(ErrorInfo error) {
    // Network or server errors give the same null as an undecodable reply, so callers cannot tell
    // the two apart.
    listCallback.onSearchFinish(null);
  }

  @Override
  public void onFinish() {

  }
}
