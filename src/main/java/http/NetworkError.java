package http;

/**
 * 网络异常
 */
public class NetworkError extends HttpError {

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
