/*
 * Posts a user id and a date range for recent kq records, and passes the raw response text to a
 * KqCallback without parsing it. The callback supplies all three request values when start runs.
 * It receives the body in onSuccessByKq and is told in onFinishByKq when the request ends.
 */
package app.attendance3;

import android.content.Context;

import app.http.ApiRequestCallback;
import app.util.JsonUtils;

import net.HttpRequest;

import org.json.JSONObject;

import attendancecallback.KqCallback;

import request.RequestCallback;

import model.ErrorInfo;

public class RecentKqLoader implements RequestCallback {
    public Context context;
    public KqCallback callback;
    public ApiRequestCallback client = null;

    public RecentKqLoader(Context context, KqCallback callback) {
        this.context = context;
        this.callback = callback;
        this.client = new ApiRequestCallback(context, this);
    }

    @Override
    public void start() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "userId", callback.getKqUserId());
        JsonUtils.putSafely(jsonObj, "startDate", callback.getStartDate());
        JsonUtils.putSafely(jsonObj, "endDate", callback.getEndDate());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getRecentKqList");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        // The body is forwarded unparsed, so the callback owns all decoding of the reply.
        callback.onSuccessByKq(string);
    }

    @Override
    public void onFinish() {
        callback.onFinishByKq();
    }

    @Override
    public void onError(ErrorInfo error) {
    }
}
