package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.log2.Logger;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import java.util.List;

/**
 * 常用系统操作：打开网址、设置页，软键盘，Toast
 */
public class DateFormatter {

    /**
     * 文件大小转为可读文本（B、KB、MB、GB）
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int index = -1;
        while (value >= 1024 && index < units.length - 1) {
            value /= 1024;
            index++;
        }
        return String.format(java.util.Locale.US, "%.2f", value) + units[index];
    }

    /**
     * 用系统浏览器打开网址
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("openUrl is error. url = " + url, e);
        }
    }

    /**
     * 打开本应用的系统设置页(手动授权)
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("openAppSettings is error.", e);
        }
    }

    /**
     * 打开系统拨号界面拨打电话
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("callPhone is error. phone = " + phone, e);
        }
    }

    /**
     * 打开系统短信界面
     */
    public static void sendSms(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("sendSms is error. phone = " + phone, e);
        }
    }

    /**
     * 打开系统邮件界面
     */
    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("sendEmail is error. email = " + email, e);
        }
    }

    /**
     * 打开系统通讯录的新建联系人界面，填好姓名、手机、邮箱、公司
     */
    public static void saveToContacts(Context context, String name, String mobile, String email, String company) {
        Intent intent = new Intent(Intent.ACTION_INSERT, android.provider.ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, mobile);
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.EMAIL, email);
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.COMPANY, company);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.warn("saveToContacts is error. name = " + name, e);
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 需要时在图片上绘制会话中的水印内容
     */
    public static android.graphics.Bitmap processBitmap(android.graphics.Bitmap bitmap, boolean process) {
        String waterContent = AppSessionManager.Companion.getInstance().getWaterContent();
        if (!process || android.text.TextUtils.isEmpty(waterContent)) {
            return bitmap;
        }
        return BitmapHelper.addWatermark(bitmap, waterContent);
    }

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 比较刷新前后的菜单结构是否变化（名称、编码、链接、图标及子菜单）
     */
    public static boolean isMenuChanged(List<UserMenuBean> oldMenus, List<UserMenuBean> newMenus) {
        if (oldMenus == null || newMenus == null) {
            return oldMenus != newMenus;
        }
        if (oldMenus.size() != newMenus.size()) {
            return true;
        }
        for (int i = 0; i < oldMenus.size(); i++) {
            UserMenuBean oldMenu = oldMenus.get(i);
            UserMenuBean newMenu = newMenus.get(i);
            if (!android.text.TextUtils.equals(oldMenu.moduleCode, newMenu.moduleCode)
                    || !android.text.TextUtils.equals(oldMenu.menuName, newMenu.menuName)
                    || !android.text.TextUtils.equals(oldMenu.menuUrl, newMenu.menuUrl)
                    || !android.text.TextUtils.equals(oldMenu.menuIcon, newMenu.menuIcon)
                    || isMenuChanged(oldMenu.subMenuList, newMenu.subMenuList)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前网络环境：WIFI、移动网络、无网络
     */
    public static String getNetworkEnv() {
        Context context = app.util.AppContextHolder.getInstance().getContext();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "无网络";
        }
        if (info.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        return "移动网络(" + info.getSubtypeName() + ")";
    }

    /**
     * 是否有网络权限
     */
    public static boolean hasNetworkPermission(Context context) {
        return android.content.pm.PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(android.Manifest.permission.INTERNET);
    }

    /**
     * 是否有定位权限
     */
    public static boolean hasGpsPermission(Context context) {
        return common.SystemUtils.isLocationPermissionGranted(context);
    }

    /**
     * 选人页返回的人员字段（IntentKeys.EXTRA_DATA，String[]: 0 姓名，3 id，多人以逗号连接）
     */
    public static String[] getSelectedUserFields(Intent data) {
        return data.getStringArrayExtra(app.util.IntentKeys.EXTRA_DATA);
    }

    /**
     * 年月日格式化为 yyyy-MM-dd（month 从 1 开始）
     */
    public static String formatDate(int year, int month, int day) {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }
    /**
     * 选文件页返回的文件名（IntentKeys.EXTRA_DATA，ArrayList<AttachmentFile>），以逗号连接
     */
    public static String getSelectedFileNames(Intent data) {
        java.util.List<?> files = (java.util.List<?>) data.getSerializableExtra(app.util.IntentKeys.EXTRA_DATA);
        StringBuilder names = new StringBuilder();
        if (files != null) {
            for (Object file : files) {
                if (names.length() > 0) names.append(",");
                names.append(((attachment.AttachmentFile) file).getFileName());
            }
        }
        return names.toString();
    }

    /**
     * 手机型号(分享来源)
     */
    public static String getMobileType(Context context) {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }
}
