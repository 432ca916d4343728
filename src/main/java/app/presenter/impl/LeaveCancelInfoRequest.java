/*
 * Retrieves the details of one leave cancellation, identified by the clearId from the ClearView,
 * through the getKqCancelInfo method. The reply is parsed into an ErrorInfo wrapping a
 * LeaveApplyDetail, and a non-null result goes to the view's onSuccess. The sender's finish
 * callback maps to the view's onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.ClearView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.LeaveApplyDetail;

public class LeaveCancelInfoRequest implements RequestCallback {
    public Context context;
    public ClearView listener;

    public DefaultRequestSender request = null;

    public LeaveCancelInfoRequest(Context context, ClearView listener) {
        this.context = context;
        this.listener = listener;
        // The sender holds this object as its callback, which is how onSuccess and onFinish below
        // get called.
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "clearId", listener.getClearId());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getKqCancelInfo");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ErrorInfo<LeaveApplyDetail>>() {
        }.getType();
        ErrorInfo<LeaveApplyDetail> result = GsonUtil.fromJson(response, type);
        // The view's onSuccess is skipped when parsing fails or the result field is absent.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccess(result.result);
    }
}
