package http;

import network.HttpResponseCallback;

/**
 * 上传/下载回调（带进度）
 */
public interface TransferCallback extends HttpResponseCallback {
    void onProgress(long bytesWritten, long totalSize, String progressStr);
}
