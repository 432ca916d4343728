/*
 * Static helpers that post and cancel notifications, create the notification channel and set
 * launcher badge counts. showNotification is the main path: it needs a logged-in user and a
 * non-empty title and body, builds a PendingIntent, attaches the "RSeHR" channel on API 26 and
 * later, and then sets the badge. Devices from one vendor get the count written onto the
 * Notification object through reflection before it is posted; the others go through setBadgeCount,
 * which picks a vendor-specific broadcast or launcher call. showNotificationAuto and
 * showHomeNotification wrap it with an id derived from the clock and, for the home variant, a
 * home-screen intent.
 */
package app.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.log2.Logger;
import app.util.PushChannelSwitch;

/**
 * 通知工具类
 */
public class NotificationHelper {

    /**
     * Removes the notification posted with this id; a null manager is ignored.
     */
    public static void cancelNotification(Context inContext, int inNotifyId) {
        NotificationManager localNotificationManager = (NotificationManager) inContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (localNotificationManager != null) {
            localNotificationManager.cancel(inNotifyId);
        }
    }

    public static void cancelAllNotifications(Context inContext) {
        NotificationManager localNotificationManager = (NotificationManager) inContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (localNotificationManager != null) {
            localNotificationManager.cancelAll();
        }
    }

    /** Android 8.0 通知通道创建默认渠道 */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createDefaultChannel(Context inContext) {
        // This channel id must match the one showNotification sets on the builder, or its
        // notifications go to a channel that was never created.
        createNotificationChannel(inContext, "RSeHR", "\u7cfb\u7edf\u6d88\u606f", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * 通知通道创建
     *
     * @param inChannelId   通道标签
     * @param inChannelName 通道名称，对用户可见
     * @param inImportance  重要级别
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context inContext, String inChannelId, CharSequence inChannelName, int inImportance) {
        NotificationManager vNotificationManager = (NotificationManager) inContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Lights, vibration and the badge are on for this channel; the system keeps such settings
        // from the channel's first creation, so calling this again with the same id does not
        // change them.
        NotificationChannel vNotificationChannel = new NotificationChannel(inChannelId, inChannelName, inImportance);
        vNotificationChannel.enableLights(true);
        vNotificationChannel.enableVibration(true);
        vNotificationChannel.setShowBadge(true);

        vNotificationManager.createNotificationChannel(vNotificationChannel);
    }

    /**
     * 点击推送，打开首页
     */
    public static void openHomeFromPush(Context mContext, String logTag) {
        Logger.debug(logTag, "\u70b9\u51fb\u63a8\u9001\uff0c\u6253\u5f00APP.");

        // Flags保证APP处于任何状态下都可以正常启动
        Intent newIntent = new Intent(mContext, HomeActivity.class);
        // CLEAR_TOP brings an existing home screen to the top and removes screens above it;
        // NEW_TASK is required when the context is not an activity, for example in a push
        // receiver.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(newIntent);
    }

    /**
     * 设置华为角标数
     */
    public static void setHuaweiBadge(Context inContext, int inBadgeCount) {
        try {
            Bundle localBundle = new Bundle();
            localBundle.putString("package", inContext.getPackageName());
            localBundle.putString("class", "com.dorlevik.mobilefieldwork.ui.WelcomActivity");
            localBundle.putInt("badgenumber", inBadgeCount);

            // The call goes to a vendor launcher's content provider; on devices without that
            // provider the exception is caught and printed, and no badge is set.
            inContext.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据设备厂商设置桌面角标
     */
    public static void setBadgeCount(Context inContext, int inBadgeCount) {
        // Three vendor checks choose the mechanism; a device that matches none gets no badge
        // update here.
        if (PushChannelSwitch.isHuawei()) {
            setHuaweiBadge(inContext, inBadgeCount);
        } else if (PushChannelSwitch.isVivo()) {
            setLauncherBadge(inContext, inBadgeCount);
        } else if (PushChannelSwitch.isSamsung()) {
            setBadgeBroadcast(inContext, inBadgeCount);
        }
    }

    /** 通过广播设置角标 */
    public static void setBadgeBroadcast(Context inContext, int inBadgeCount) {
        try {
            // The count, the package and a fixed launcher activity class name go in one broadcast;
            // delivery errors are caught and printed.
            Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            localIntent.putExtra("badge_count", inBadgeCount);
            localIntent.putExtra("badge_count_package_name", inContext.getPackageName());
            localIntent.putExtra("badge_count_class_name", "com.dorlevik.mobilefieldwork.ui.WelcomActivity");
            inContext.sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 通过Launcher广播设置角标 */
    public static void setLauncherBadge(Context inContext, int inBadgeCount) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            localIntent.putExtra("packageName", inContext.getPackageName());
            localIntent.putExtra("className", "com.dorlevik.mobilefieldwork.ui.WelcomActivity");
            localIntent.putExtra("notificationNum", inBadgeCount);
            inContext.sendBroadcast(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射设置MIUI通知的消息数
     *
     * @param inBadgeCount 消息数
     */
    public static void setMiuiMessageCount(Notification inNotification, int inBadgeCount) {
        try {
            // Reads a hidden field and calls its setMessageCount method through reflection; where
            // the field or method is missing, the exception is caught and the count is skipped.
            Field vExtraNotification = inNotification.getClass().getDeclaredField("extraNotification");
            Object vExtraNtfObj = vExtraNotification.get(inNotification);
            Method vSetMessageCountMethod = vExtraNtfObj.getClass().getDeclaredMethod("setMessageCount", int.class);
            vSetMessageCountMethod.invoke(vExtraNtfObj, inBadgeCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示消息
     *
     * @param inIntent      启动Intent
     * @param inNotifyId    通知ID，同Id将代替原通知
     * @param inNotifyTitle 通知标题
     * @param inNotifyCont  通知内容
     * @param inBadgeCount  角标（未读）数量
     */
    public static void showNotification(Context inContext, Intent inIntent, int inNotifyId, String inNotifyTitle, String inNotifyCont, int inBadgeCount) {

        // 未登录时不显示通知
        if (TextUtils.isEmpty(AppSessionManager.Companion.getInstance().getOaUser().getUserId())) {
            Logger.debug("[\u7528\u6237\u672a\u767b\u5f55] \u6ca1\u6709\u7528\u6237\u4fe1\u606f");
            return;
        }

        // A missing title or body is dropped silently, with no log entry.
        if (TextUtils.isEmpty(inNotifyTitle) || TextUtils.isEmpty(inNotifyCont)) {
            return;
        }
        NotificationManager localNotificationManager = (NotificationManager) inContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (localNotificationManager == null) {
            Logger.debug("null = notificationManager");
            return;
        }

        // The request code is the current time truncated to int, so calls in different
        // milliseconds get separate PendingIntents; FLAG_UPDATE_CURRENT then does not overwrite
        // the extras of an earlier notification.
        PendingIntent vPendingIntent = PendingIntent.getActivity(
                inContext, // 上下文
                (int) System.currentTimeMillis(),// id由当前时间生成
                inIntent, // 意图
                PendingIntent.FLAG_UPDATE_CURRENT);  // 更新已经存在的相同意图的构建块

        Notification.Builder builder = new Notification.Builder(inContext)
                .setContentTitle(inNotifyTitle) // 标题
                .setContentText(inNotifyCont) // 内容
                .setWhen(System.currentTimeMillis()) // 发通知时间
                .setSmallIcon(R.mipmap.ic_launcher) // 设置小图标
                .setLargeIcon(BitmapFactory.decodeResource(inContext.getResources(), R.mipmap.ic_launcher)) // 设置右侧图标
                .setAutoCancel(true) // 当点击消息时就会自动取消。
                .setDefaults(Notification.DEFAULT_ALL) // 设置默认的提示音，振动方式，灯光
                .setContentIntent(vPendingIntent) // 内容intent
                .setNumber(inBadgeCount); // 设置角标数

        // From API 26 a notification needs a channel, so the default channel is created or reused
        // and its id set before build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "RSeHR";
            createDefaultChannel(inContext);
            builder.setChannelId(channelId);
        }

        Notification vNotification = builder.build();

        // 设置角标：小米通过通知对象设置，其他厂商单独设置
        if (PushChannelSwitch.isXiaomi()) {
            // Runs after build but before notify, because the count has to be on the object when
            // it is posted.
            setMiuiMessageCount(vNotification, inBadgeCount);
        } else {
            setBadgeCount(inContext, inBadgeCount);
        }

        // Posting with an id already in use replaces that notification.
        localNotificationManager.notify(inNotifyId, vNotification);
    }

    /**
     * 显示消息，ID自动生成
     *
     * @param inIntent      启动Intent
     * @param inNotifyTitle 通知标题
     * @param inNotifyCont  通知内容
     * @param inBadgeCount  角标（未读）数量
     */
    public static void showNotificationAuto(Context inContext, Intent inIntent, String inNotifyTitle, String inNotifyCont, int inBadgeCount) {
        // Truncating the millisecond clock keeps its low 32 bits, possibly negative; calls in
        // different milliseconds stack as separate notifications, and two in the same millisecond
        // replace one another.
        int mNotifyId = (int) System.currentTimeMillis();
        showNotification(inContext, inIntent, mNotifyId, inNotifyTitle, inNotifyCont, inBadgeCount);
    }

    /**
     * 显示消息（进入主程序） ID自动生成
     *
     * @param inNotifyTitle 通知标题
     * @param inNotifyCont  通知内容
     * @param inBadgeCount  角标（未读）数量
     */
    public static void showHomeNotification(Context inContext, String inNotifyTitle, String inNotifyCont, int inBadgeCount) {
        // Uses the same flags as openHomeFromPush, so tapping the notification works whether or
        // not the app is running.
        Intent mIntent = new Intent(inContext, HomeActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        showNotificationAuto(inContext, mIntent, inNotifyTitle, inNotifyCont, inBadgeCount);
    }
}
