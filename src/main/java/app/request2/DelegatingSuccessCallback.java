/*
 * Hands each RequestBuilder to HttpHelper.getWithCallback with itself as listener, then forwards
 * onSuccess, onError and onFinish straight to the RequestCallback it was given. It stores nothing
 * but the context and callback, so the callback receives events exactly as HttpHelper delivers
 * them.
 */
package app.request2;

import android.content.Context;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.http.HttpRequest.RequestBuilder;
import app.network.ErrorInfo;
import app.request.RequestCallback;
import app.request.RequestSender;
import app.transfer.TransferCallback;

/**
 * @Description: 发送请求并将结果转发给RequestCallback
 */
public class DelegatingSuccessCallback implements RequestSender, TransferCallback {
    public Context context;
    public RequestCallback callback;

    public DelegatingSuccessCallback(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void send(RequestBuilder requestBuilder) {
        HttpHelper.getWithCallback(context, requestBuilder, this);
    }

    @Override
    public void onSuccess(String json) {
        callback.onSuccess(json);
    }

    @Override
    public void onError(ErrorInfo info) {
        callback.onError(info);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
