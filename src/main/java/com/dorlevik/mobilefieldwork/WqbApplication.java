/*
 * Application subclass that starts the process: it wires logging and crash capture, clears the
 * WebView cache, loads the session, heartbeat and activity-stack singletons, and refreshes the
 * User-Agent extension from the server. The app then registers itself for activity lifecycle
 * callbacks. Third-party SDKs start only once the privacy policy has been accepted. The callbacks
 * share `mActivityRefCount`, `activityTracker`, `heartbeat` and `session`. They stop both
 * heartbeats when the count of started activities drops to zero, and restart them on return to the
 * foreground if the home screen was created earlier.
 */
package com.dorlevik.mobilefieldwork;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.rssdk.app.RSApplication;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import http.HttpRequest.RequestBuilder;

import app.log.HttpLog;

import app.attendance2.QuickPunchManager;

import app.log2.Logger;

import app.transfer.TransferCallback;

import app.session.CookieHeartbeat;

import app.common.ActivityStack;
import app.common.AppPrefs;
import app.common.AppSessionManager;
import app.common.ForegroundActivityTracker;
import app.common.UserAgentUtils;

import app.crash.CrashHandler;

import java.util.HashMap;
import java.util.List;

import k4.FileLogger;

import app.util.AppContextHolder;
import app.util.PushChannelSwitch;

import response.ErrorInfo;

import x3.AppStarter;

import cache.CacheStore;

import ya.ModuleRegistry;

import app.localization.LocalizationInitializer;

import http.HttpError;

import za.TaskManager;

public class WqbApplication extends RSApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Background task manager started and stopped by the lifecycle callbacks. It stays null until
     * `onApplicationCreate` assigns it, so the callbacks depend on that assignment happening
     * first.
     */
    public TaskManager heartbeat = null;
    /**
     * Cookie session heartbeat that is restarted and shut down alongside `heartbeat`.
     */
    public CookieHeartbeat session = null;

    // 全局实例
    public static WqbApplication instance;
    /**
     * Stack of live activities: each created activity is pushed and each destroyed one removed. It
     * also holds the flag set when `HomeActivity` is created.
     */
    public ActivityStack activityTracker = null;

    // 用于记录应用前后台
    public int mActivityRefCount = 0;

    /**
     * Order matters: logging comes first so later steps can log, and the singletons are assigned
     * before callbacks are registered because the callbacks dereference them.
     */
    @Override
    public void onApplicationCreate() {
        ModuleRegistry.register(new LocalizationInitializer());
        FileLogger logger = FileLogger.Companion.getInstance();
        Logger.setDefaultTag("vwork");
        // Forwards every `Logger` message to the file logger. Level and throwable are dropped, so
        // only tag and message reach the file.
        Logger.addListener((level, tag, message, throwable) -> {
            logToLogger(logger, level, tag, message, throwable);
        });
        // Initialised after the listener is attached, so no message emitted during init is lost to
        // the file.
        logger.init();
        // Routes HTTP library logs into `Logger`, passing the extra stack offset through.
        HttpLog.setPrinter((level, tag, message, throwable, stackOffset) -> {
            logWithLevel(level, tag, message, throwable, stackOffset);
        });

        CrashHandler handler = CrashHandler.getInstance();//此处为捕获程序异常
        handler.register();

        // Static handle set before any later step that may read `instance`.
        instance = this;

        // 冷启动时清理 WebView 缓存
        clearWebViewCache();

        // 缓存 activity 用于功能切换时使用
        activityTracker = ActivityStack.getInstance();
        // 初始化应用身份
        AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
        //刷新 userAgent 相关内容
        refreshUserAgent();
        // 后台定时任务
        heartbeat = TaskManager.Companion.getInstance();
        // 启动前后台session
        session = CookieHeartbeat.Companion.getInstance();

        // Registered only after `heartbeat` and `session` are assigned, since `onActivityCreated`
        // calls methods on both.
        registerActivityLifecycleCallbacks(this);

        //是否需要显示隐私政策弹窗
        boolean isShowPrivacyPolicy = !AppPrefs.isPrivacyPolicyAccepted();
        Logger.debug("[WqbApplication] isShowPrivacyPolicy = " + isShowPrivacyPolicy);

        // ==== 各种SDK/模块的初始化 ====
        initUmeng(isShowPrivacyPolicy);

        // `AppStarter`, the X5 core and push are initialised only after the privacy policy is
        // accepted. Until then only analytics pre-init runs.
        if (!isShowPrivacyPolicy) {
            // SDK初始化
            AppStarter.start(this);
            initX5Core();
            // 推送通道为 2001~2004 时不初始化阿里云推送
            int pushChannel = PushChannelSwitch.getRomType();
            // For ROM types 2001 through 2004 the push service is skipped entirely; any other
            // value initialises it.
            if(pushChannel == 2001 || pushChannel == 2002 || pushChannel == 2003 || pushChannel == 2004) {
                // 不初始化阿里云推送
            } else {
                Logger.debug("alipush", "\u521d\u59cb\u5316\u963f\u91cc\u4e91\u63a8\u9001.");
                // 阿里云推送
                PushServiceFactory.init(this);
            }
        }
    }
    /**
     * Writes "tag | message". For example, tag "net" and message "timeout" become "net | timeout".
     * Level and throwable are ignored.
     */
    public static void logToLogger(FileLogger logger, int level, String tag, String message, Throwable throwable) {
        logger.write(tag + " | " + message);
    }

    /**
     * Adds 1 to the stack offset to skip this helper's own frame.
     */
    public static void logWithLevel(int level, String tag, String message, Throwable throwable, int stackOffset) {
        Logger.debug(tag, message, throwable, stackOffset + 1);
    }
    @Override
    public void logMmkvRoot() {
        CacheStore.Companion cacheStore = CacheStore.Companion;
        String root = cacheStore.resolveRoot(getApplicationContext());
        // Relays cache-store messages as "<tag> message" debug lines.
        cacheStore.addListener((level, tag, message) -> Logger.debug("<" + tag + "> " + message));
        Logger.debug("mmkv root: " + root);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after `super.attachBaseContext` because installing MultiDex needs the base context
        // to be attached.
        MultiDex.install(this);
    }

    /**
     * 在主进程中清理 WebView 缓存
     */
    public final void clearWebViewCache() {
        // Only the main process clears the cache; secondary processes return without creating a
        // WebView.
        if (!isMainProcess()) {
            return;
        }
        // Declared outside the try so the finally block can destroy it even if `clearCache`
        // throws.
        WebView webView = null;
        try {
            webView = new WebView(getApplicationContext());
            webView.clearCache(true);
            Logger.debug("WebView", "\u5e94\u7528\u51b7\u542f\u52a8\uff0cWebView \u7f13\u5b58\u6e05\u7406\u5b8c\u6210.");
        } catch (Exception e) {
            Logger.error("WebView", "\u5e94\u7528\u51b7\u542f\u52a8\u6e05\u7406 WebView \u7f13\u5b58\u5f02\u5e38.", e);
        } finally {
            if (webView != null) {
                webView.destroy();
            }
        }
    }

    //初始化腾讯x5内核
    public final void initX5Core() {
        // Allows the X5 core to download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // 设置 TBS 内核下载的监听器
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Logger.debug("QbSdk", "[x5] onDownloadFinish -->\u4e0b\u8f7dX5\u5185\u6838\u5b8c\u6210\uff1a" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.debug("QbSdk", "[x5] onInstallFinish -->\u5b89\u88c5X5\u5185\u6838\u8fdb\u5ea6\uff1a" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.debug("QbSdk", "[x5] onDownloadProgress -->\u4e0b\u8f7dX5\u5185\u6838\u8fdb\u5ea6\uff1a" + i);
            }
        });

        // Only the view-init result is logged; core init completion is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.debug("QbSdk", "[x5] onViewInitFinished is = " + isX5Core);
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化友盟
     *
     * @param isShowPrivacyPolicy 是否需要显示隐私政策
     */
    public final void initUmeng(boolean isShowPrivacyPolicy) {

        try {
            // Any exception here, including a missing meta-data bundle, is swallowed by the catch
            // below and leaves analytics unconfigured.
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String umengAppkey = applicationInfo.metaData.getString("UMENG_APPKEY");
            String umengChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            // rootId 不为空时覆盖渠道号
            String channel = AppSessionManager.Companion.getInstance().getRootId();
            // A non-empty root id replaces the manifest channel; for example, root id "r1" makes
            // the channel "r1".
            if (!TextUtils.isEmpty(channel)) {
                umengChannel = channel;
            }
            Logger.debug("umeng", "umengAppkey = " + umengAppkey + ", umengChannel = " + umengChannel);
            // Pre-init always runs; the full init below runs only when the policy has already been
            // accepted.
            UMConfigure.preInit(this,umengAppkey,umengChannel);
            if (!isShowPrivacyPolicy) { //如果需要显示隐私政策,则不执行初始化
                UMConfigure.init(this, umengAppkey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);//友盟应用统计SDK
                // 选用AUTO页面采集模式
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        } catch (Exception e) {
            //ignore. 不处理
        }
    }

    /**
     * 判断当前进程是否为主进程
     */
    public final boolean isMainProcess() {
        String processName;
        // API 28+ reads the process name directly; older versions search running processes for
        // this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am == null ? null : am.getRunningAppProcesses();
            processName = null;
            if (processInfoList != null) {
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processInfoList) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }
        }
        // If no name was found, `processName` is null and the comparison returns false, so the
        // process counts as non-main.
        return getApplicationInfo().processName.equals(processName);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        logLifecycle("onTerminate.");
        // Unregisters the callbacks added in `onApplicationCreate`.
        unregisterActivityLifecycleCallbacks(this);
    }

    public final void logLifecycle(String message) {
        // Stack offset 1 skips this wrapper's frame.
        Logger.debug("ActivityLifecycle", message, null, 1);
    }

    /**
     * 获取全局 Context
     */
    @Deprecated
    public static Context getContext() {
        // Delegates to the shared context holder rather than using `instance`.
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * 刷新 userAgent 相关内容，具体执行以下操作：
     * 1、请求中台接口，检查是否存在动态渠道号；
     * 2、进行处理并缓存；
     */
    public final void refreshUserAgent() {
        // 仅在主进程执行
        if (!isMainProcess()) {
            return;
        }
        final AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
        // Stops if project info cannot be loaded, since `rootId` and the host environment come
        // from it.
        if (!sessionManager.loadProjectInfo()) {
            return;
        }
        String rootId = sessionManager.getRootId();
        String mark = sessionManager.getHostEnv();
        RequestBuilder requestBuilder = new RequestBuilder("https://mp.vendor.example/wechatAppCloud/ehr/getCustomerQrcodeInfo.api");
        requestBuilder.addParam("rootid", rootId);
        requestBuilder.addParam("mark", mark);

        // Asynchronous; on success the parsed ext2 value is persisted. On error the failure is
        // only logged and the previously saved value is kept.
        HttpHelper.postWithCallback(this, requestBuilder, new TransferCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ErrorInfo<HttpError> errorMsg) {
                Logger.debug("[WqbApplication] \u51b7\u542f\u52a8\u5237\u65b0 User-Agent \u6807\u8bc6\u8bf7\u6c42\u5931\u8d25.");
            }

            @Override
            public void onSuccess(String jsonStr) {
                String userAgentExt2 = UserAgentUtils.INSTANCE.parseExt2(jsonStr);
                sessionManager.saveUserAgentExt2(userAgentExt2);
            }
        });
    }

    // ==== 以下为Activity生命周期回调 ====

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logLifecycle(activity.getLocalClassName() + " onActivityCreated.");
        if (activity instanceof HomeActivity) {
            // Sets the flag that `onActivityResumed` later reads to decide whether to restart the
            // heartbeats.
            activityTracker.setForceExit();

            this.heartbeat.start();
            logLifecycle("homeRunning and startHeartbeat.");
            this.session.restartHeartbeat();
            // 考勤快速打卡提醒
            new QuickPunchManager(this).checkAndStart();
        }
        // Every activity is pushed, including `HomeActivity`, after its home-specific startup.
        activityTracker.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ForegroundActivityTracker.INSTANCE.onActivityDestroyed(activity);
        logLifecycle(activity.getLocalClassName() + " onActivityDestroyed.");
        activityTracker.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundActivityTracker.INSTANCE.onActivityPaused(activity);
        logLifecycle(activity.getLocalClassName() + " onActivityPaused.");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundActivityTracker.INSTANCE.onActivityResumed(activity);
        logLifecycle(activity.getLocalClassName() + " onActivityResumed. isHomeRunning = " + activityTracker.isForceExit());
        // `onActivityStarted` increments the count before resume, so a return from background
        // arrives here with a count of 1. A count of 1 also occurs when the only started activity
        // resumes after a pause without stopping.
        if (1 == mActivityRefCount) {
            // 回到前台且首页在运行时重启心跳
            if (activityTracker.isForceExit()) {
                this.heartbeat.start();
                logLifecycle("startHeartbeat.");
                this.session.restartHeartbeat();
                new QuickPunchManager(this).checkAndStart();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        logLifecycle(activity.getLocalClassName() + " onActivitySaveInstanceState.");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started activities for foreground detection.
        mActivityRefCount++;
        logLifecycle(activity.getLocalClassName() + " onActivityStarted. mActivityRefCount = " + mActivityRefCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mActivityRefCount--;
        logLifecycle(activity.getLocalClassName() + " onActivityStopped. mActivityRefCount = " + mActivityRefCount);
        // Zero means no activity is started. Switching from A to B starts B (count 2) before
        // stopping A (count 1), so plain navigation never reaches zero.
        if (0 == mActivityRefCount) {
            // 说明前台跳到后台
            this.heartbeat.stop();
            logLifecycle("stopHeartbeat.");
            this.session.shutdownHeartbeat();
        }
    }
}
