/*
 * Changes or removes an existing task delegation identified by delegateId. A getCurType of 2
 * selects deleteWfTaskDelegate and sends only the id. Any other value calls
 * updateWfTaskDelegateFlag and also sends the view's flag. A non-empty response string goes
 * unparsed to onSuccessByUpdateSet.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.UpdateDelegateView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

public class UpdateDelegateRequest implements RequestCallback {
    public Context context;
    public UpdateDelegateView listener;

    public DefaultRequestSender request = null;

    public UpdateDelegateRequest(Context context, UpdateDelegateView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "delegateId", listener.getDelegateId());
        String method = "updateWfTaskDelegateFlag";
        // Example: type 2 sends only {"delegateId": id} to the delete method, while type 1 sends
        // the id plus flag to the flag update.
        if (2 == listener.getCurType()) {
            method = "deleteWfTaskDelegate";

        } else {
            JsonUtils.putSafely(params, "flag", listener.getFlag());
        }
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=" + method);
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByUpdateSet();
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null response skips onSuccessByUpdateSet, and the view still gets
        // onFinishByUpdateSet through onFinish.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        listener.onSuccessByUpdateSet(response);
    }
}
