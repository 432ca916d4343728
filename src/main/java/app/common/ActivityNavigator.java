package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.ui.guide.GuideActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import java.io.File;

import app.util.IntentKeys;

/**
 * 页面跳转
 */
public class ActivityNavigator {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开引导页
     *
     * @param fromLaunch 是否由启动页进入(引导结束后继续进入登录流程)
     */
    public static void openGuide(Context context, boolean fromLaunch) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(GuideActivity.EXTRA_FROM_LAUNCH, fromLaunch);
        start(context, intent);
    }

    /**
     * 进入首页
     */
    public static void toHome(Context context) {
        start(context, new Intent(context, HomeActivity.class));
    }

    /**
     * 打开登录页
     */
    public static void openLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    /**
     * 重启应用：清空任务栈，从启动页重新进入
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, WelcomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 安装apk
     *
     * @param apkPath apk文件路径
     */
    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    /**
     * 打开页面
     */
    public static void startActivity(Context context, Class<?> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    /**
     * 查看用户协议
     */
    public static void openUserAgreement(Context context) {
        Intent intent = new Intent(context, WqbH5WebViewActivity.class);
        intent.putExtra(EXTRA.H5.URL, "/uploadfile/static/agreement/user_agreement.html");
        start(context, intent);
    }

    /**
     * 查看隐私政策
     */
    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WqbH5WebViewActivity.class);
        intent.putExtra(EXTRA.H5.URL, "/uploadfile/static/agreement/privacy_policy.html");
        start(context, intent);
    }
}
