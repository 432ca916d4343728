package callback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Object desc);
}
