/*
 * Holds one process-wide instance that carries an application Context, set by callers, and a
 * Handler on the main thread's Looper, created lazily through a nested holder class.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContextHolder {

    public Context context = null;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppContextHolder getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static AppContextHolder instance = new AppContextHolder();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    
    public AppContextHolder() {
    }
}
