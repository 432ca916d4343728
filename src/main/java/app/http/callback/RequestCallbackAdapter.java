/*
 * Lets a RequestCallback be used where a RequestSender is expected. execute hands the request
 * builder to HttpHelper.getWithCallback with this object as the TransferCallback, and onError,
 * onFinish and onSuccess then relay each event unchanged to the wrapped callback. The callback
 * must be non-null, since every relay calls it directly.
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
 * 功能：请求回调适配器
 * -----------------------------------------
 */
public class RequestCallbackAdapter implements RequestSender, TransferCallback {
    public Context context;
    public RequestCallback callback;

    public RequestCallbackAdapter(Context context, RequestCallback callback) {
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
