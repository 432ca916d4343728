/*
 * Requests one overtime record's details, by the otId from the OvertimeDetailView, through
 * getKqOvertimeDetail. The parsed WorkFlowOvertimeDetailBean is handed to the view's onSuccess.
 * Callbacks arrive from the DefaultRequestSender created in the constructor, and the finish
 * callback is relayed as the view's onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.OvertimeDetailView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;

public class OvertimeDetailRequest implements RequestCallback {
    public Context context;
    public OvertimeDetailView listener;

    public DefaultRequestSender request = null;

    public OvertimeDetailRequest(Context context, OvertimeDetailView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // otId is the only parameter, so the request body is a single-field JSON object.
        JsonUtils.putSafely(params, "otId", listener.getOtId());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getKqOvertimeDetail");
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
        Type type = new TypeToken<ErrorInfo<WorkFlowOvertimeDetailBean>>() {
        }.getType();
        ErrorInfo<WorkFlowOvertimeDetailBean> result = GsonUtil.fromJson(response, type);
        if (result == null || result.result == null) {
            // A reply that fails to parse or lacks a result is logged at debug level together with
            // the raw response, then dropped without telling the view.
            Logger.debug("result is null " + " " + response);
            return;
        }

        listener.onSuccess(result.result);
    }
}
