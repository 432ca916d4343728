/*
 * Delegates waiting tasks to another user. send() posts the view's task ids to
 * sendWaitingDelegate. The delegate user id is read from the view's approve-remark getter. A
 * non-empty reply is stored back into the view through setApproveRemark. onFinish clears that
 * value with clearApproveRemark.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.TaskActionView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * [业务]委托待办请求
 *
 * @see TaskActionView
 */
public class SendWaitingDelegateRequest implements RequestCallback {
    public TaskActionView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public SendWaitingDelegateRequest(Context context, TaskActionView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "taskIds", callback.getTaskIds());
        // The value sent as delegateUserId is whatever the view currently returns from
        // getApproveRemark.
        JsonUtils.putSafely(json, "delegateUserId", callback.getApproveRemark());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=sendWaitingDelegate");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null reply leaves the view's stored value unchanged.
        if (!TextUtils.isEmpty(response)) {
            callback.setApproveRemark(response);
        }
    }

    @Override
    public void onFinish() {
        // Clears the view's approve-remark value, which is the same slot send() reads the delegate
        // id from.
        callback.clearApproveRemark();
    }
}
