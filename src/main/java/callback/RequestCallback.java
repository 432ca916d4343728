package callback;

import response.ErrorInfo;

/**
 * 接口请求回调（配合 sender.DefaultRequestSender 使用）
 */
public interface RequestCallback {
    /**
     * 发起请求
     */
    void send();

    /**
     * 成功，返回服务端原始 json
     */
    void onSuccess(String result);

    /**
     * 失败
     */
    void onError(ErrorInfo errorInfo);

    /**
     * 请求结束（成功或失败后）
     */
    void onFinish();
}
