package download;

import java.io.File;
import java.io.IOException;

import app.log.HttpLog;
import error.DownloadErrorFactory;
import error.HttpError;
import http.HttpCallback;
import http.HttpRequest;
import ld.b0_2;
import ld.e_2;
import ld.f_2;

/**
 * 下载请求回调。
 */
public class DownloadCallback implements f_2 {

    public final HttpClient client;
    public final String tag;
    public final Object lock;
    public final String lockKey;
    public final String originalUrl;
    public final String targetPath;
    public final File targetFile;
    public final File partFile;
    public final String fileName;
    public final HttpRequest request;
    public final HttpCallback callback;

    public DownloadCallback(HttpClient client, String tag, String lockKey, Object lock, String originalUrl, File partFile, HttpRequest request, HttpCallback callback, String fileName, File targetFile, String targetPath) {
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
    public void a(e_2 call, b0_2 response) {
        if (!response.F()) {
            int code = response.m();
            HttpLog.error("OkHttpClientImpl", "[Download] response unsuccessful, originalUrl=" + originalUrl + ", tag=" + tag + ", code=" + code + ", message=" + response.G() + ", retainedBytes=" + HttpClient.fileLength(client, partFile));
            if (code == 416) {
                HttpClient.deleteFile(client, partFile, "stale hashed part file");
            }
            response.close();
            HttpClient.removeCall(client, tag);
            HttpClient.releaseDownload(client, lockKey, lock);
            HttpError httpError = DownloadErrorFactory.create(response.G(), code);
            httpError.setHttpRequest(request);
            HttpClient.postError(client, httpError, callback);
            return;
        }
        try {
            HttpClient.getHelper(client).submitDownload(response, fileName, new HandoverCallback(this), false);
        } catch (Exception e) {
            HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] hand over failed, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.fileLength(client, partFile), e);
            response.close();
            HttpClient.removeCall(client, tag);
            HttpClient.releaseDownload(client, lockKey, lock);
            HttpError httpError = DownloadErrorFactory.fromThrowable(e);
            httpError.setHttpRequest(request);
            HttpClient.postError(client, httpError, callback);
        }
    }

    /*请求失败或被取消*/
    @Override
    public void b(e_2 call, IOException e) {
        HttpClient.removeCall(client, tag);
        HttpClient.releaseDownload(client, lockKey, lock);
        if (call.S()) {
            HttpLog.debug("OkHttpClientImpl", "[Download] canceled, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.fileLength(client, partFile));
        } else {
            HttpLog.errorWithThrowable("OkHttpClientImpl", "[Download] request failed, originalUrl=" + originalUrl + ", tag=" + tag + ", retainedBytes=" + HttpClient.fileLength(client, partFile), e);
        }
        HttpError httpError = DownloadErrorFactory.fromThrowable(e);
        httpError.setHttpRequest(request);
        HttpClient.postError(client, httpError, callback);
    }

}
