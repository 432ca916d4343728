/*
 * Submits an approval decision together with the users it is copied to, through the same
 * ApproveInfoView type as the other approval requests. send posts the task id, pass flag, remark,
 * attachment flag and the copy recipients' ids and names. Any successful reply triggers
 * view.onSaveWeTaskSuccess without being read. Errors are forwarded to view.onError, and onFinish
 * does nothing.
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

public class SaveWeTaskRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public ApproveInfoView view;

    public SaveWeTaskRequest(Context context, ApproveInfoView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "taskId",      view.getApproveTaskId());
        JsonUtils.putSafely(resultsObj, "isThrough",  view.isThrough());
        JsonUtils.putSafely(resultsObj, "remark",         view.getRemark());
        JsonUtils.putSafely(resultsObj, "hasAttach",  view.hasAttach());
        // Recipient ids and names are sent as two separate values, each as the view returns it.
        JsonUtils.putSafely(resultsObj, "toUserIds",      view.getCopyUserIds());
        JsonUtils.putSafely(resultsObj, "toUserNames",    view.getCopyUserNames());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=saveWeTask");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
        view.onError(error);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String responseString) {
        // The response string is neither parsed nor checked, even when empty.
        this.view.onSaveWeTaskSuccess();
    }
}
