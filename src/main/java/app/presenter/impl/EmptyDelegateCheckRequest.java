/*
 * Queries the isEmptyWfTaskDelegate method with no parameters and passes the returned
 * SelectionItem to the SelectionView. Replies come back from the DefaultRequestSender that this
 * object registers with in its constructor.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.view.SelectionView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.SelectionItem;

public class EmptyDelegateCheckRequest implements RequestCallback {
    public Context context;
    public SelectionView listener;

    public DefaultRequestSender request = null;

    public EmptyDelegateCheckRequest(Context context, SelectionView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // Nothing is added to params, so the body sent is the string "{}".
        JSONObject params = new JSONObject();
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=isEmptyWfTaskDelegate");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        // The finish callback clears the view's selection through clearSelection instead of
        // calling a separate finish method.
        listener.clearSelection();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ErrorInfo<SelectionItem>>() {
        }.getType();
        ErrorInfo<SelectionItem> result = GsonUtil.fromJson(response, type);
        // A failed parse or a missing result leaves the current selection unset by this reply.
        if (result == null || result.result == null) {
            return;
        }

        listener.setSelectionItem(result.result);
    }
}
