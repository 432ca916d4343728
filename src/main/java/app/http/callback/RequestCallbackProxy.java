/*
 * Relays an HTTP request and its outcome the same way RequestCallbackAdapter does. execute passes
 * the builder to HttpHelper.getWithCallback with this object as the TransferCallback, and the
 * error, finish and success events go straight to the wrapped RequestCallback. A null callback
 * would fail on the first event.
 */
package app.http.callback;

import android.content.Context;

import app.transfer.TransferCallback;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import error.ErrorInfo;

import network.HttpRequest;

import request.RequestCallback;
import request.RequestSender;

/**
 * 功能：请求回调代理类
 * -----------------------------------------
 */
public class RequestCallbackProxy implements RequestSender, TransferCallback {
    public RequestCallback callback;
    public Context context;

    public RequestCallbackProxy(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute(HttpRequest.RequestBuilder builder) {
        HttpHelper.getWithCallback(context, builder, this);
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onError(error);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onSuccess(String result) {
        callback.onSuccess(result);
    }
}
