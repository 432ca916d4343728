/*
 * Declares transfer outcome callbacks: an error wrapped in ErrorInfo, a non-null file path on
 * success, then completion.
 */
package app.transfer;

import androidx.annotation.NonNull;

import response.ErrorInfo;
import http.HttpError;

public interface TransferCallback {
    /**
     * 失败
     */
    void onError(@NonNull ErrorInfo<HttpError> error);

    /**
     * 成功
     */
    void onSuccess(@NonNull String filePath);

    /**
     * 执行完成
     */
    void onFinish();
}
