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
}
