/*
 * Connects a RequestSender to HttpHelper. execute hands the request builder to
 * HttpHelper.getWithCallback, with this object as the transfer callback. Each result, whether
 * error, success content or finish, is passed unchanged to the RequestCallback given at
 * construction. That callback must be non-null, because every forward uses it.
 */
package request;

import android.content.Context;

import api.RequestCallback;
import api.RequestSender;
import app.model.ErrorInfo;
import app.transfer.TransferCallback;
import http.HttpRequest;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

public class FormCallbackProxy implements RequestSender, TransferCallback {
    public Context context;
    public RequestCallback callback;

    public FormCallbackProxy(Context context, RequestCallback connector) {
        this.context = context;
        this.callback = connector;
    }

    @Override
    public void execute(HttpRequest.RequestBuilder requestBuilder) {
        HttpHelper.getWithCallback(context, requestBuilder, this);
    }

    @Override
    public void onError(ErrorInfo info) {
        callback.onError(info);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onSuccess(String content) {
        callback.onSuccess(content);
    }
}
