package app.dialog;

/**
 * 远程指令消费结果回调
 */
public interface CommandResultCallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
