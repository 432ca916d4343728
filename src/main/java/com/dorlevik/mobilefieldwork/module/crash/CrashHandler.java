/*
 * A process-wide uncaught-exception handler that takes effect once init installs it. On a crash it
 * fills a map with the app version and every field declared on Build, then writes that map and the
 * stack traces of the whole cause chain to a timestamped crash file. It then shows a toast, waits
 * three seconds and kills the process. A lazily created singleton keeps the Context from the first
 * getInstance call. The previous default handler is saved but only used when handleException
 * returns false, which happens just for a null throwable.
 */
package com.dorlevik.mobilefieldwork.module.crash;

import logging.I18nUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.bean.RsJsonTag;
import com.umeng.analytics.MobclickAgent;

import appbase.AppManager;
import appbase.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import utils.DateFormatUtils;
import utils.UriUtils;

public class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {

    /**
     * Zero-length array used only as the monitor for the double-checked creation in getInstance.
     */
    private static final int[]            lock = new int[0];
    private static       CrashHandler     instance;
    private              Context          context;
    private              java.lang.Thread.UncaughtExceptionHandler defaultHandler;
    private              Map<String, String> deviceInfo;

    private CrashHandler(Context context) {
        this.context = null;
        this.defaultHandler = null;
        this.deviceInfo = new HashMap<>();
        this.context = context;
    }

    /**
     * The first call's context is kept for the life of the process; later calls return that same
     * instance whatever context they pass.
     */
    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CrashHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存崩溃日志
     */
    private void saveCrashLog(Throwable ex) {
        // Each device entry becomes one key=value line ending in CRLF, written before the stack
        // traces.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
        }
        StringWriter     result      = new StringWriter();
        PrintWriter      printWriter = new PrintWriter(result);
        java.lang.Throwable cause       = ex;
        // Each link of the cause chain is printed on its own, and printStackTrace also prints
        // nested causes, so a chain A→B→C writes C's trace three times and B's twice.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result1 = result.toString();
        sb.append(result1);
        // 取得当前时间戳，用来做为文件名
        String time      = DateFormatUtils.format(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        // The name holds the time to the second, so two crashes within the same second get the
        // same file name.
        String crashName = "crash_log_" + time;
        UriUtils.writeFile(context, "crash", crashName, sb.toString());
    }

    /**
     * 设置设备信息
     */
    public void collectDeviceInfo() {
        try {
            // If the package lookup fails, the exception is printed and only the Build fields are
            // collected.
            PackageManager pm = context.getPackageManager();
            PackageInfo    pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName =
                        (pi.versionName == null) ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads every field declared on Build by reflection; for static fields the argument to get
        // is ignored, and a field whose read throws IllegalArgumentException or
        // IllegalAccessException is printed and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get("").toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only for a null throwable; otherwise it collects device info and writes the
     * crash log, then returns true. Because the map is reused, repeated calls overwrite the same
     * keys rather than adding new ones.
     */
    public boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //收集设备信息
        collectDeviceInfo();
        //保存日志
        saveCrashLog(ex);
        return true;
    }

    /**
     * Must be called after getInstance for the handler to take effect; it saves the current
     * default first, so a second call would make this handler its own fallback.
     */
    public void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        I18nUtils.d("uncaughtException.", ex);
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // A new thread with its own Looper shows the toast, since Toast needs a Looper and
            // this code runs on whichever thread crashed.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(context, R.string.crash_dialog_content, Toast.LENGTH_SHORT)
                            .show();
                    Looper.loop();
                }
            }.start();

            try {
                // The 3000 ms wait gives the toast time to appear before the process dies; an
                // interruption just ends the wait early.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The analytics agent is told about the kill only outside debug mode.
            if (!AppUtils.isDebugMode()) {
                MobclickAgent.onKillProcess(context);
            }
            // Exits through AppManager first, then kills the process by its own id so nothing
            // keeps running after the crash.
            AppManager.getInstance().exitApp();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    class CrashBean implements RsJsonTag {
        public long time;
        public int  count;

        @Override
        public String toString() {
            return "CrashBean{" +
                    "time=" + time +
                    ", count=" + count +
                    '}';
        }
    }
}
