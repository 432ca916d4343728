package network;

import http.HttpError;

/**
 * 网络请求回调（主线程）
 */
public interface HttpResponseCallback {
    void onSuccess(DownloadResult result);

    void onError(HttpError error);

    void onFinish();
}
