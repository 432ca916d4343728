/*
 * Submits a new attendance complaint. send() copies the complaint fields exposed by the view into
 * one JSON body and posts it to the insertKqComplaint method. The sender reports back through this
 * object's RequestCallback methods. A parsed ComplaintResult goes to the view; a reply that yields
 * no result is turned into a generic error and the view's onFinish is called.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.KqComplaintListView;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.ComplaintResult;

/**
 * 描述：保存考勤申诉
 */
public class AddKqComplaintRequest implements RequestCallback {
    /**
     * Two-way view: send() reads the form values from it, and the outcome of the request is
     * reported back to it.
     */
    public KqComplaintListView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public AddKqComplaintRequest(Context context, KqComplaintListView callback) {
        this.context = context;
        this.callback = callback;
        // The sender gets this instance as its callback, so its replies arrive in this object's
        // onSuccess, onError and onFinish.
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "note", callback.getNote());
        JsonUtils.putSafely(json, "kqStatus", callback.getKqStatus());
        JsonUtils.putSafely(json, "cdStatus", callback.getCdStatus());
        JsonUtils.putSafely(json, "ztStatus", callback.getZtStatus());
        JsonUtils.putSafely(json, "ytStatus", callback.getYtStatus());
        JsonUtils.putSafely(json, "workDay", callback.getWorkDay());
        JsonUtils.putSafely(json, "countId", callback.getCountId());
        JsonUtils.putSafely(json, "title", callback.getKqComplaintTitle());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=insertKqComplaint");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can build
        // ErrorInfo<ComplaintResult> rather than a raw ErrorInfo.
        ErrorInfo<ComplaintResult> result = GsonUtil.fromJson(response, new TypeToken<ErrorInfo<ComplaintResult>>() {
        }.getType());
        if (result != null && result.result != null) {
            callback.onSuccessByAddKqComplaint(result.result);
        } else {
            // When parsing returns null or the result field is missing, a default error is built
            // from the context and onFinish is called here, so the view still gets its finish call
            // on a bad reply.
            onError(HttpHelper.createErrorResponse(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
