package a2;

/**
 * 文件下载回调
 */
public interface DownloadCallback {
    void onProgress(long total, long current, String extra);

    void onFinish();

    void onError(Throwable ex);

    void onSuccess(String result);
}
