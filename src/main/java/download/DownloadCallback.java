/*
 * Takes the OkHttp outcome of one download call and either finishes it as an error or hands the
 * response to the disk writer. Error status, failure and cancel all end the same way: the call is
 * removed by tag, the token is released with lockKey and lock, and an HttpError carrying the
 * request goes to the caller's callback. On success, a HandoverCallback wrapping this object later
 * reads these public fields to do the same cleanup.
 */
package download;

import java.io.File;
import java.io.IOException;

import app.log.HttpLog;
import error.DownloadErrorFactory;
import http.HttpError;
import http.TransferCallback;
import http.HttpRequest;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * 下载请求回调。
 */
public class DownloadCallback implements Callback {

    public final HttpClient client;
    public final String tag;
    public final Object lock;
    public final String lockKey;
    public final String originalUrl;
    public final String targetPath;
    public final File targetFile;
    /**
     * The length of this partial file is logged as retainedBytes. It is deleted on HTTP 416, and
     * HandoverCallback moves it onto targetFile on success.
     */
    public final File partFile;
    public final String fileName;
    public final HttpRequest request;
    public final TransferCallback callback;

    public DownloadCallback(HttpClient client, String tag, String lockKey, Object lock, String originalUrl, File partFile, HttpRequest request, TransferCallback callback, String fileName, File targetFile, String targetPath) {
        this.client = client;
        this.tag = tag;
        this.lockKey = lockKey;
        this.lock = lock;
        this.originalUrl = originalUrl;
        this.partFile = partFile;
        this.request = request;
        this.callback = callback;
        this.fileName = fileName;
        this.targetFile = targetFile;
        this.targetPath = targetPath;
    }

    /*收到响应*/
    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            int code = response.code();
            HttpLog.error("OkHttpClientImpl", "[Download] response unsuccessful, originalUrl=" + originalUrl + ", tag=" + tag + ", code=" + code + ", message=" + response.message() + ", retainedBytes=" + HttpClient.accessGetFileLength(client, partFile));
            // 416 means the requested range cannot be satisfied, so the kept part file is deleted.
            // Other error codes leave it in place.
            if (code == 416) {
                HttpClient.accessDeleteFileLogged(client, partFile, "stale hashed part file");
            }
            response.close();
            HttpClient.accessRemoveCallByTag(client, tag);
            HttpClient.accessReleaseDownloadToken(client, lockKey, lock);
            HttpError httpError = DownloadErrorFactory.create(response.message(), code);
            httpError.setHttpRequest(request);
            HttpClient.accessNotifyError(client, httpError, callback);
            return;
        }
        try {
            // fileName is passed as the save path with resume false. From here on, cleanup and
            // notification belong to HandoverCallback, so this path leaves the tag and token
            // alone.
            HttpClient.accessHelper(client).submitDownload(response, fileName, new HandoverCallback(this), false);
        } catch (Exception e) {
            // If submitDownload throws, the writer never took the response, so it is closed and
            // the call is finished here like an error status.
            HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] hand over failed, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.accessGetFileLength(client, partFile), e);
            response.close();
            HttpClient.accessRemoveCallByTag(client, tag);
            HttpClient.accessReleaseDownloadToken(client, lockKey, lock);
            HttpError httpError = DownloadErrorFactory.fromThrowable(e);
            httpError.setHttpRequest(request);
            HttpClient.accessNotifyError(client, httpError, callback);
        }
    }

    /*请求失败或被取消*/
    @Override
    public void onFailure(Call call, IOException e) {
        // Cleanup runs before the cancel check, so a cancel also releases the token and is still
        // reported to the callback as an error, only logged at debug level.
        HttpClient.accessRemoveCallByTag(client, tag);
        HttpClient.accessReleaseDownloadToken(client, lockKey, lock);
        if (call.isCanceled()) {
            HttpLog.debug("OkHttpClientImpl", "[Download] canceled, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.accessGetFileLength(client, partFile));
        } else {
            HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] request failed, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.accessGetFileLength(client, partFile), e);
        }
        HttpError httpError = DownloadErrorFactory.fromThrowable(e);
        httpError.setHttpRequest(request);
        HttpClient.accessNotifyError(client, httpError, callback);
    }

}
