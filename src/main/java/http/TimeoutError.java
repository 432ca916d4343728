package http;

/**
 * 请求超时
 */
public class TimeoutError extends HttpError {

    public TimeoutError(Throwable cause) {
        super(cause);
    }

    public TimeoutError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
