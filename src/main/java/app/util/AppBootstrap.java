package app.util;

import android.app.Application;

import app.log2.Logger;

/**
 * SDK 启动入口，保存 Application 供 SDK 内部使用
 */
public class AppBootstrap {
    private static Application application;

    public static void init(Application app) {
        application = app;
        Logger.debug("AppBootstrap", "init. package = " + app.getPackageName());
    }

    public static Application getApplication() {
        return application;
    }
}
