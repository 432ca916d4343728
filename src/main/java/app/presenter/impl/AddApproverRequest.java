/*
 * Sends an add-approver-or-forward request built from values read off the ProcessActionView, and
 * reports the outcome back to it. The constructor creates a DefaultRequestSender with this object
 * as its callback, so send posts the JSON body and the sender later calls onError, onSuccess or
 * onFinish on this instance. An error is shown as a short toast carrying ErrorInfo.meg. A
 * non-empty response string is handed to the view unchanged through setApproveContent.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.ProcessActionView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

public class AddApproverRequest implements RequestCallback {
    public Context context;
    public ProcessActionView listener;

    /**
     * Created once in the constructor with this object as its callback, so replies to send come
     * back to this instance.
     */
    public DefaultRequestSender request = null;

    public AddApproverRequest(Context context, ProcessActionView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "taskId", listener.getAttachIds());
        JsonUtils.putSafely(params, "type", listener.getType());
        JsonUtils.putSafely(params, "userIds", listener.getDeptId());
        JsonUtils.putSafely(params, "userNames", listener.getApproveContent());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=addUserApproveOrForward");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Toast.makeText(context, errorInfo.meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onSuccess(String response) {
        // TextUtils.isEmpty covers both null and "", so neither one overwrites the view's approve
        // content.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        listener.setApproveContent(response);
        return;
    }
}
