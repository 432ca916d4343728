package download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import http.HttpError;
import network.HttpResponseCallback;

/**
 * 同一 tag 下等待中的回调，取消时统一通知失败
 */
public class TaskQueue {
    public final List<HttpResponseCallback> callbacks = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized void add(HttpResponseCallback callback) {
        callbacks.add(callback);
    }

    public void cancel(final HttpError error) {
        final List<HttpResponseCallback> pending;
        synchronized (this) {
            pending = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (final HttpResponseCallback callback : pending) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                    callback.onFinish();
                }
            });
        }
    }
}
