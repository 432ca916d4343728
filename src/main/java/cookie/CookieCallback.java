package cookie;

/**
 * Cookie 刷新结果回调
 */
public interface CookieCallback {
    void onResult(boolean result);
}
