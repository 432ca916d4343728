package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log2.Logger;

/**
 * 后台任务执行器：在线程池中执行任务，结果回到主线程
 */
public class AsyncRunner {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> BackgroundTask<T> execute(final BackgroundTask<T> task, final Object... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = task.doInBackground(params);
                } catch (Exception e) {
                    Logger.error("[AsyncRunner] doInBackground error", e);
                }
                final T postResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task.cancelled) {
                            return;
                        }
                        task.onPostExecute(postResult);
                    }
                });
            }
        });
        return task;
    }
}
