package response;

/**
 * 服务端返回数据 {state, meg, result}，请求失败时 result 为异常
 */
public class ErrorInfo<T> {
    public String state;
    public String meg;
    public int statusCode;
    public T result;

    public ErrorInfo() {
    }

    @Override
    public String toString() {
        return "ErrorInfo{state=" + state
                + ", meg=" + meg
                + ", statusCode=" + statusCode
                + ", result=" + result
                + '}';
    }
}
