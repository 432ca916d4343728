package http;

/**
 * 服务器异常
 */
public class ServerError extends HttpError {

    public ServerError(Throwable cause) {
        super(cause);
    }

    public ServerError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
