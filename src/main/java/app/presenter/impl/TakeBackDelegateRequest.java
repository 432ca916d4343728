/*
 * Takes back delegated tasks. send() posts the view's task ids to takeBackDelegate. A non-empty
 * reply is written back to the view through setTaskIds, and onFinish forwards the finish call to
 * the view.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.TaskIdsView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * [业务]回收待办
 */
public class TakeBackDelegateRequest implements RequestCallback {
    public TaskIdsView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public TakeBackDelegateRequest(Context context, TaskIdsView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        // The task ids are sent in whatever form getTaskIds returns them.
        JsonUtils.putSafely(json, "taskIds", callback.getTaskIds());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=takeBackDelegate");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null reply leaves the view's task ids unchanged; otherwise the whole reply
        // text replaces them.
        if (!TextUtils.isEmpty(response)) {
            callback.setTaskIds(response);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
