package app.session;

/**
 * Cookie 订阅结果回调
 */
public interface DataTaskCallback {
    void onResult(boolean success);
}
