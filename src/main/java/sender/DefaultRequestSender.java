package sender;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.transfer.TransferCallback;
import callback.RequestCallback;
import http.HttpError;
import http.HttpRequest;
import request.RequestSender;
import response.ErrorInfo;

/**
 * 默认请求发送器：添加公共参数后发送，结果在主线程回调给 {@link RequestCallback}
 */
public class DefaultRequestSender implements RequestSender, TransferCallback {
    public Context context;
    public RequestCallback callback;

    public DefaultRequestSender(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void send(HttpRequest.RequestBuilder builder) {
        HttpHelper.getWithCallback(context, builder, this);
    }

    @Override
    public void onError(@NonNull ErrorInfo<HttpError> error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(@NonNull String result) {
        callback.onSuccess(result);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
