/*
 * Deletes one schedule: send reads the id from the callback and posts it as a JSON body, and the
 * outcome goes back to the same callback as a boolean.
 */
package app.schedule;

import android.content.Context;

import sender.DefaultRequestSender;
import http.HttpRequest;
import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule2.ScheduleDeleteCallback;
import app.util.JsonUtils;

import org.json.JSONObject;

public class ScheduleDeleteTask implements RequestCallback {

  public ScheduleDeleteCallback callback;
  public DefaultRequestSender request = null;
  public Context context;

  public ScheduleDeleteTask(Context context, ScheduleDeleteCallback callback) {
    this.context = context;
    this.callback = callback;
    // The sender gets this object as its RequestCallback, which is how the response reaches
    // onSuccess and onError below.
    request = new DefaultRequestSender(context, this);
  }

  @Override
  public void send() {
    JSONObject data = new JSONObject();
    JsonUtils.putSafely(data, "scheduleId", callback.getScheduleIdForDel());

    HttpRequest.RequestBuilder params = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=delScheduleInfo");
    params.setBody(data.toString());
    request.send(params);
  }

  @Override
  public void onSuccess(String data) {
    callback.onScheduleDelFinish(true);
  }

  @Override
  public void onError(ErrorInfo error) {
    callback.onScheduleDelFinish(false);
  }

  @Override
  public void onFinish() {

  }
}
