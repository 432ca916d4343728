/*
 * Creates an overtime application. send() copies the title, date, start and end times, length and
 * overtime type from the view into a JSON body and posts it to insertKqOvertime. A reply that
 * parses to an AddOvertimeResult goes to the view's onSuccessByAddOvertime, and onFinish forwards
 * to the view's overtime finish hook.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.AddOvertimeView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.AddOvertimeResult;

/**
 * 描述：创建加班申请
 */
public class AddOvertimeRequest implements RequestCallback {
    public AddOvertimeView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public AddOvertimeRequest(Context context, AddOvertimeView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // The builder is created before the body is filled, which is harmless because only setBody
        // needs the finished JSON.
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=insertKqOvertime");
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "title", callback.getOvetTimeTitle());
        JsonUtils.putSafely(json, "otDate", callback.getOtDate());
        JsonUtils.putSafely(json, "startTime", callback.getStarttime());
        JsonUtils.putSafely(json, "endTime", callback.getEndtime());
        // otLong is passed through exactly as the view supplies it; no duration is derived from
        // the start and end times here.
        JsonUtils.putSafely(json, "otLong", callback.getOtLong());
        JsonUtils.putSafely(json, "workOvertimeType", callback.getWorkOvertimeType());
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        ErrorInfo<AddOvertimeResult> result = GsonUtil.fromJson(response, new TypeToken<ErrorInfo<AddOvertimeResult>>() {
        }.getType());
        // Null-checks guard both a failed parse and a reply without a result; in either case no
        // success call is made.
        if (result != null && result.result != null) {
            callback.onSuccessByAddOvertime(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinishByAddOvertime();
    }

}
