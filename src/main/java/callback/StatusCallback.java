package callback;

/**
 * 多语言配置状态回调
 */
public interface StatusCallback {
    void onStatusChanged(boolean status);
}
