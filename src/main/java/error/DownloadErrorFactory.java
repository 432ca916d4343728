package error;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import http.HttpError;
import http.NetworkError;
import http.NoConnectionError;
import http.ServerError;
import http.TimeoutError;
import http.UnknownHostError;

/**
 * 按异常/响应码生成对应的 HttpError
 */
public class DownloadErrorFactory {

    public static HttpError fromThrowable(Throwable e) {
        if (e instanceof HttpError) {
            return (HttpError) e;
        }
        if (e instanceof UnknownHostException) {
            return new UnknownHostError(e);
        }
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException) {
            return new NoConnectionError(e);
        }
        if (e instanceof InterruptedIOException && !(e.getCause() instanceof InterruptedException)) {
            return new TimeoutError(e);
        }
        if (e instanceof java.io.IOException) {
            return new NetworkError(e);
        }
        return new HttpError(e);
    }

    public static HttpError fromResponse(String message, int code) {
        if (code >= 500) {
            return new ServerError(message, code);
        }
        return new HttpError(message, code);
    }

    public static HttpError create(String message, int code) {
        return fromResponse(message, code);
    }
}
