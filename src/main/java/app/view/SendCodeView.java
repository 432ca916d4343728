package app.view;

/**
 * 注册-发送验证码
 */
public interface SendCodeView {
    String getPhone();

    void onSendCodeResult(boolean isSuccess);
}
