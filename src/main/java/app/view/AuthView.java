package app.view;

/**
 * 注册-手机号码认证
 */
public interface AuthView {
    String getMobile();

    String getAuthCode();

    void onAuthResult(boolean isSuccess);
}
