package download;

import app.log.HttpLog;
import error.HttpError;
import http.DownloadResult;
import http.HttpCallback;

/**
 * 处理下载器完成回调。
 */
public class HandoverCallback implements HttpCallback {

    public final DownloadCallback download;

    public HandoverCallback(DownloadCallback download) {
        this.download = download;
    }

    @Override
    public void onError(HttpError error) {
        HttpClient.removeCall(download.client, download.tag);
        HttpClient.releaseDownload(download.client, download.lockKey, download.lock);
        if (HttpClient.isResumeMismatch(download.client, error)) {
            HttpClient.deleteFile(download.client, download.partFile, "mismatched hashed part file");
        }
        HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] write failed, originalUrl=" + download.originalUrl + ", tag=" + download.tag + ", retainedBytes=" + HttpClient.fileLength(download.client, download.partFile), error);
        error.setHttpRequest(download.request);
        HttpClient.postError(download.client, error, download.callback);
    }

    @Override
    public void onProgress(long current, long total, String path) {
        download.callback.onProgress(current, total, path);
    }

    @Override
    public void onSuccess(DownloadResult result) {
        if (!HttpClient.replaceFile(download.client, download.partFile, download.targetFile)) {
            onError(new HttpError("Replace download file failed: " + download.targetPath));
            return;
        }
        HttpClient.removeCall(download.client, download.tag);
        HttpClient.releaseDownload(download.client, download.lockKey, download.lock);
        HttpLog.debug("OkHttpClientImpl", "[Download] success, originalUrl=" + download.originalUrl + ", tag=" + download.tag + ", filePath=" + download.targetFile.getAbsolutePath() + ", fileLength=" + download.targetFile.length());
        DownloadResult downloadResult = new DownloadResult(download.targetFile.getAbsolutePath().getBytes(), result.headers);
        downloadResult.setHttpRequest(download.request);
        HttpClient.postResponse(download.client, downloadResult, download.callback);
    }

    @Override
    public void onFinish() {
    }

}
