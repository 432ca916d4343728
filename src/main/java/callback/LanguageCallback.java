package callback;

/**
 * 切换语言结果回调
 */
public interface LanguageCallback {
    void onResult(boolean success);
}
