package loginview;

/**
 * 登录状态验证回调
 */
public interface VerifyCallback {
    void onResult(boolean isSucceed);
}
