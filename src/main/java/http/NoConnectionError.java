package http;

/**
 * 无法连接服务器
 */
public class NoConnectionError extends HttpError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }

    public NoConnectionError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
