package request;

import http.HttpError;
import http.TransferCallback;
import network.DownloadResult;

/**
 * 上传/下载回调基类
 */
public abstract class RequestCallback implements TransferCallback {

    @Override
    public void onSuccess(DownloadResult result) {
        onResult(result);
    }

    public abstract void onResult(DownloadResult result);

    @Override
    public abstract void onError(HttpError error);

    @Override
    public void onProgress(long bytesWritten, long totalSize, String progressStr) {
    }

    @Override
    public void onFinish() {
    }
}
