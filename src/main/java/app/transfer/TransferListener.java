/*
 * Receives transfer events from DownloadCallback and UploadCallback: an error, byte progress with
 * text, a success string, and completion.
 */
package app.transfer;

import http.HttpError;

public interface TransferListener {
    /**
     * 失败
     */
    void onError(HttpError error);

    /**
     * 进度
     */
    void onProgress(long bytesWritten, long totalSize, String progressStr);

    /**
     * 成功
     */
    void onSuccess(String retStr);

    /**
     * 执行完成
     */
    void onFinish();
}
