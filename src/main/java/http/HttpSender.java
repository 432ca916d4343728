package http;

import network.HttpResponseCallback;

/**
 * 网络请求发送器
 */
public interface HttpSender {
    void enqueueRequest(HttpRequest httpRequest, HttpResponseCallback callback);

    void enqueueDownload(HttpRequest httpRequest, String path, TransferCallback callback);

    void enqueueUpload(HttpRequest httpRequest, TransferCallback callback);

    void cancelByTag(Object tag);

    void cancelAll();
}
