/*
 * Sends the current approval task back to its drafter. send() posts the task id, the isThrough
 * flag, the remark and the hasAttach flag from the view to sendBackToCreateTask. A successful
 * reply triggers onSendBackToCreateTaskSuccess, and any error is passed straight to the view's
 * onError. onFinish has no body, so the view hears only once, through success or error.
 */
package app.presenter.impl;

import android.content.Context;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.JsonUtils;
import app.view.ApproveInfoView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

/**
 * 描述：[业务]驳回至拟稿人
 */
public class SendBackToCreateTaskRequest implements RequestCallback {
    public ApproveInfoView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public SendBackToCreateTaskRequest(Context context, ApproveInfoView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "taskId", callback.getApproveTaskId());
        // isThrough and hasAttach are sent with whatever values the view returns.
        JsonUtils.putSafely(json, "isThrough", callback.isThrough());
        JsonUtils.putSafely(json, "remark", callback.getRemark());
        JsonUtils.putSafely(json, "hasAttach", callback.hasAttach());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=sendBackToCreateTask");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(String response) {
        // The reply body is ignored; success means only that the sender accepted the response.
        callback.onSendBackToCreateTaskSuccess();
    }

    @Override
    public void onFinish() {

    }
}
