/*
 * Base Application class that runs the SDK's startup work only in the app's main process and
 * leaves other processes of the same package uninitialised. In that process, onCreate stores the
 * application context, logs the MMKV cache root, runs the bootstrap and then calls
 * onApplicationCreate, so a subclass's own setup runs after shared state exists. onTerminate hands
 * release to SdkReleaser.
 */
package com.dorlevik.rssdk.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import app.log2.Logger;
import app.util.AppBootstrap;
import app.util.AppContextHolder;
import app.util.SdkReleaser;

import cache.CacheStore;

/**
 * <p>
 * 功   能: Application基类
 * </p>
 */
public abstract class RSApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Any secondary process (one whose name differs from the package name) returns here, so
        // neither the context holder, the bootstrap nor onApplicationCreate runs there.
        if (!isMainProcess(this)) {
            return;
        }

        // The context is stored before bootstrap and the subclass hook, which may rely on
        // AppContextHolder already holding it.
        AppContextHolder.getInstance().setContext(getApplicationContext());
        logMmkvRoot();
        AppBootstrap.init(this);
        onApplicationCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        SdkReleaser.release();
    }

    public abstract void onApplicationCreate();

    public void logMmkvRoot() {
        Logger.debug("mmkv root: " + CacheStore.Companion.resolveRoot(getApplicationContext()));
    }

    public final boolean isMainProcess(Context ctx) {
        ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        // A null process list counts as "not main", which also skips all initialisation in
        // onCreate.
        if (processInfoList == null) {
            return false;
        }

        int pid = android.os.Process.myPid();
        String packageName = ctx.getPackageName();
        Logger.debug("myPid = " + pid);
        Logger.debug("packageName = " + packageName);
        for (ActivityManager.RunningAppProcessInfo pInfo : processInfoList) {
            // Both the pid and the process name must match; the main process is the one named
            // exactly after the package, e.g. "com.example" but not "com.example:push".
            if (pid == pInfo.pid && pInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
