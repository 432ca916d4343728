package http;

import android.text.TextUtils;

/**
 * 网络请求异常
 */
public class HttpError extends Exception {
    public int statusCode = -1;
    public String status = "-1";

    private String msgStr;
    private HttpRequest httpRequest;

    public HttpError(String msgStr) {
        super(msgStr);
        this.msgStr = msgStr;
    }

    public HttpError(String msgStr, int statusCode) {
        super(msgStr);
        this.msgStr = msgStr;
        this.statusCode = statusCode;
    }

    public HttpError(Throwable cause) {
        super(cause);
        this.msgStr = cause.getMessage();
    }

    public HttpError(Throwable cause, int statusCode) {
        super(cause);
        this.msgStr = cause.getMessage();
        this.statusCode = statusCode;
    }

    public String getMsgStr() {
        if (!TextUtils.isEmpty(msgStr)) {
            return msgStr;
        }
        return toString();
    }

    public String getMsg() {
        return msgStr;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public void setHttpRequest(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public String toString() {
        String message = getLocalizedMessage();
        return getClass().getSimpleName() + "{statusCode=" + statusCode
                + ", status=" + status
                + ", msg=" + msgStr
                + (message != null ? ", " + message : "")
                + '}';
    }
}
