/*
 * Passes a request builder to HttpHelper and forwards each result to a RequestCallback supplied at
 * construction. execute registers this object as the TransferCallback for
 * HttpHelper.getWithCallback. onError, onFinish and onSuccess each call the matching method on the
 * stored callback without changing the value. No other state is kept.
 */
package app.relay;

import android.content.Context;

import app.transfer.TransferCallback;

import network.HttpRequest;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import api.RequestCallback;
import api.RequestSender;

import entity.ErrorInfo;

/**
 * @desc : 请求结果转发
 */
public class HttpRelayThird implements RequestSender, TransferCallback {
    public Context     context;
    /**
     * Receives each forwarded result and must be non-null before the first one arrives.
     */
    public RequestCallback callback;

    public HttpRelayThird(Context context, RequestCallback callback) {
        this.context  = context;
        this.callback = callback;
    }

    //----------------------------------------------------------------------------------------------
    // 处理逻辑
    //----------------------------------------------------------------------------------------------

    /**
     * 发送请求
     */
    @Override
    public void execute(HttpRequest.RequestBuilder builder) {
        // Registering this object as the callback routes each outcome through the relay methods
        // below before it reaches the stored callback.
        HttpHelper.getWithCallback(this.context, builder, this);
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
    public void onSuccess(String responseString) {
        callback.onSuccess(responseString);
    }
}
