package com.dorlevik.mobilefieldwork.ui;

import app.common.NotificationHelper;
import app.util.AppContextHolder;

import update.AppUpdater;

/**
 * 启动页的初始化：通知渠道；登录页读取保存过的账号
 */
public class AppInitializer {

    public static void init() {
        NotificationHelper.createDefaultChannel(AppContextHolder.getInstance().getContext());
    }

    public static String getStoredAccount() {
        return AppUpdater.getSavedUserName();
    }
}
