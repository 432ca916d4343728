/*
 * Bridges the request layer to HttpHelper. A caller builds it with a RequestCallback and calls
 * sendRequest. HttpHelper then reports the transfer's outcome back to this object, and each
 * outcome method forwards unchanged to the stored callback. The callback field is not
 * null-checked, so a null callback fails on the first outcome.
 */
package app.http;

import android.content.Context;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.transfer.TransferCallback;

import app.net.HttpRequest;

import app.request.RequestCallback;
import app.request.RequestSender;

import app.error.ErrorInfo;

public class ApiRequestCallback implements RequestSender, TransferCallback {
    public Context context;
    public RequestCallback callback;

    public ApiRequestCallback(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void sendRequest(HttpRequest.RequestBuilder request) {
        // Passes this object as the transfer callback, so onError, onFinish and onSuccess below
        // receive the result of this request.
        HttpHelper.getWithCallback(context, request, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        callback.onError(errorInfo);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onSuccess(String json) {
        callback.onSuccess(json);
    }
}
