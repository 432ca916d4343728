/*
 * Ends a running process through terminatedProcess, sending the processId and, under the key
 * taskId, the view's getAttachIds value. A non-empty response string is stored on the
 * ProcessActionView through setType, and an empty or null reply is ignored. The sender's finish
 * callback is relayed to the view's onFinish.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.ProcessActionView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

public class TerminateProcessRequest implements RequestCallback {
    public Context context;
    public ProcessActionView listener;

    public DefaultRequestSender request = null;

    public TerminateProcessRequest(Context context, ProcessActionView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "processId", listener.getProcessId());
        JsonUtils.putSafely(params, "taskId", listener.getAttachIds());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=terminatedProcess");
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
        // TextUtils.isEmpty treats null and "" alike, so neither reaches setType.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        listener.setType(response);
        return;
    }
}
