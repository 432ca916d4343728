/*
 * Receives the disk writer's outcome for one DownloadCallback and finishes that download. On
 * success, partFile is first moved onto targetFile, and a failed move is turned into an error.
 * Both outcomes remove the call by tag and release the token before notifying the original
 * callback. The error path also deletes the part file when accessHasResumeMismatch reports a
 * mismatch. Progress is forwarded unchanged.
 */
package download;

import app.log.HttpLog;
import http.HttpError;
import network.DownloadResult;
import http.TransferCallback;

/**
 * 处理下载器完成回调。
 */
public class HandoverCallback implements TransferCallback {

    public final DownloadCallback download;

    public HandoverCallback(DownloadCallback download) {
        this.download = download;
    }

    @Override
    public void onError(HttpError error) {
        HttpClient.accessRemoveCallByTag(download.client, download.tag);
        HttpClient.accessReleaseDownloadToken(download.client, download.lockKey, download.lock);
        if (HttpClient.accessHasResumeMismatch(download.client, error)) {
            HttpClient.accessDeleteFileLogged(download.client, download.partFile, "mismatched hashed part file");
        }
        HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] write failed, originalUrl=" + download.originalUrl + ", tag=" + download.tag + ", retainedBytes=" + HttpClient.accessGetFileLength(download.client, download.partFile), error);
        error.setHttpRequest(download.request);
        HttpClient.accessNotifyError(download.client, error, download.callback);
    }

    @Override
    public void onProgress(long current, long total, String path) {
        download.callback.onProgress(current, total, path);
    }

    @Override
    public void onSuccess(DownloadResult result) {
        // The replace comes before cleanup; when it fails, onError does the cleanup, so it is not
        // repeated here.
        if (!HttpClient.accessReplaceFileSafely(download.client, download.partFile, download.targetFile)) {
            onError(new HttpError("Replace download file failed: " + download.targetPath));
            return;
        }
        HttpClient.accessRemoveCallByTag(download.client, download.tag);
        HttpClient.accessReleaseDownloadToken(download.client, download.lockKey, download.lock);
        HttpLog.debug("OkHttpClientImpl", "[Download] success, originalUrl=" + download.originalUrl + ", tag=" + download.tag + ", filePath=" + download.targetFile.getAbsolutePath() + ", fileLength=" + download.targetFile.length());
        // The result body is the target file's absolute path encoded in the platform default
        // charset, paired with the headers the writer returned.
        DownloadResult downloadResult = new DownloadResult(download.targetFile.getAbsolutePath().getBytes(), result.headers);
        downloadResult.setHttpRequest(download.request);
        HttpClient.accessNotifyResponse(download.client, downloadResult, download.callback);
    }

    /**
     * Finishing is handled in onSuccess and onError, so the writer's finish signal is not
     * forwarded from here.
     */
    @Override
    public void onFinish() {
    }

}
