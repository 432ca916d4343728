package http;

/**
 * 无法解析服务器地址
 */
public class UnknownHostError extends HttpError {

    public UnknownHostError(Throwable cause) {
        super(cause);
    }

    public UnknownHostError(String msgStr, int statusCode) {
        super(msgStr, statusCode);
    }
}
