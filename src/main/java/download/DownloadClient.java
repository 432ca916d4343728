/*
 * Moves the writing of a response body to disk onto a private thread pool. submitDownload wraps
 * the caller's TransferCallback in an OkHttpDownloadHandler and queues a task that calls
 * writeToFile. A crash inside the task closes the response and reports through that handler. A
 * rejected submit closes the response and reports straight to the callback through notifyFailure.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.HttpLog;
import http.HttpError;
import http.TransferCallback;
import okhttp3.Response;

/**
 * 下载写盘客户端。
 * <p>
 * 将 Response 的写入任务从调用方线程移至内部线程池，
 * 避免阻塞网络回调线程，失败回调投递到主线程。
 */
public class DownloadClient {

    /*线程池*/
    public final ExecutorService executor;
    /*主线程*/
    public final Handler mainHandler;

    /**
     * 创建下载写盘客户端。
     */
    public DownloadClient() {
        // For example, 4 processors give 4 core threads and at most 8, while 1 processor still
        // gives 2 and 4. Threads beyond the core are started only once the 64-slot queue is full;
        // after that execute throws, and submitDownload catches it.
        int processors = Runtime.getRuntime().availableProcessors();
        int core = Math.max(2, processors);
        executor = new ThreadPoolExecutor(core, core * 2, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(64));
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void closeResponse(Response response) {
        if (response == null) {
            return;
        }
        try {
            response.close();
        } catch (Exception e) {
            HttpLog.warnWithThrowable("OkHttpFileDownload", "Close download response failed", e);
        }
    }

    public final void notifyFailure(TransferCallback callback, Throwable throwable) {
        if (callback == null) {
            return;
        }
        // Callbacks run on the main looper, onError first and then onFinish.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new HttpError(throwable));
                callback.onFinish();
            }
        });
    }

    /**
     * 提交下载写盘任务。
     */
    public void submitDownload(final Response response, final String savePath, final TransferCallback callback, final boolean resume) {
        final OkHttpDownloadHandler handler = new OkHttpDownloadHandler(callback);
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        handler.writeToFile(response, savePath, resume);
                    } catch (Throwable e) {
                        HttpLog.errorWithThrowable("OkHttpFileDownload", "[DownloadClient] task crashed, savePath=" + savePath, e);
                        closeResponse(response);
                        handler.sendFailure(e);
                    }
                }
            });
        } catch (Exception e) {
            HttpLog.errorWithThrowable("OkHttpFileDownload", "[DownloadClient] execute rejected, savePath=" + savePath, e);
            closeResponse(response);
            notifyFailure(callback, e);
        }
    }

}
