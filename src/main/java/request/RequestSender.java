package request;

import http.HttpRequest;

/**
 * 接口请求发送器
 */
public interface RequestSender {
    void send(HttpRequest.RequestBuilder builder);
}
