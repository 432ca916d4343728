package update;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.AppContextHolder;
import app.util.JsonUtils;
import app.version.VersionUpdateBean;
import app.version.VersionUpdateManager;
import app.version.VersionUpdatePresenter;

import callback.ResultCallback;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import response.ErrorInfo;
import http.HttpError;
import http.HttpRequest;

import org.json.JSONObject;

import cache.CacheStore;
import session.UserSession;

/**
 * 登录信息保存与版本更新检查
 */
public class AppUpdater {
    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_PASSWORD = "login_password";
    private static final String KEY_REMEMBER = "remember_password";
    private static final String KEY_SAVED_USER = "saved_user_name";
    private static final String KEY_SAVED_PASSWORD = "saved_password";

    private static CacheStore store;

    /** 最近一次检查到的新版本信息，无新版本时为 null */
    private static VersionUpdateBean latestVersion;

    private static synchronized CacheStore getStore() {
        if (store == null) {
            store = new CacheStore("login_info");
        }
        return store;
    }

    // region 登录信息

    /** 登录接口返回的完整数据 */
    public static String getLoginData() {
        return getStore().getString(KEY_LOGIN_DATA);
    }

    /** 用户信息（登录接口数据） */
    public static String getUserInfo() {
        return getLoginData();
    }

    public static void saveLoginResponse(String response) {
        getStore().putString(KEY_LOGIN_DATA, response);
        UserSession.reloadAll();
    }

    /** 当前登录密码 */
    public static String getPassword() {
        return getStore().getString(KEY_PASSWORD);
    }

    public static void savePassword(String password) {
        getStore().putString(KEY_PASSWORD, password);
        UserSession.reloadAll();
    }

    /**
     * 保存登录账号；勾选"记住密码"时同时保存密码
     */
    public static void saveCredentials(String userName, String password) {
        getStore().putString(KEY_SAVED_USER, userName);
        getStore().putString(KEY_SAVED_PASSWORD, isRememberPassword() ? password : "");
    }

    public static boolean isRememberPassword() {
        return getStore().getBoolean(KEY_REMEMBER, false);
    }

    public static void setRememberPassword(boolean remember) {
        getStore().putBoolean(KEY_REMEMBER, remember);
        if (!remember) {
            getStore().putString(KEY_SAVED_PASSWORD, "");
        }
    }

    public static String getSavedUserName() {
        return getStore().getString(KEY_SAVED_USER);
    }

    public static String getSavedPassword() {
        return getStore().getString(KEY_SAVED_PASSWORD);
    }

    /** 已有登录数据时可自动登录 */
    public static boolean shouldAutoLogin() {
        return !TextUtils.isEmpty(getLoginData());
    }

    /**
     * 清除全部登录信息（含记住的账号密码）
     */
    public static void clearLoginInfo() {
        getStore().clear();
        latestVersion = null;
        UserSession.reloadAll();
    }

    /**
     * 会话失效（被强制退出）：清除登录数据与版本缓存，保留记住的账号密码
     */
    public static void resetUpdateCache(Context context) {
        Logger.debug("resetUpdateCache.");
        latestVersion = null;
        getStore().remove(KEY_LOGIN_DATA);
        getStore().remove(KEY_PASSWORD);
        UserSession.reloadAll();
    }

    /**
     * 请求服务器日期（yyyyMMdd），用于登录密码加密
     */
    public static void requestAppSetting(final ResultCallback<String> callback) {
        Context context = AppContextHolder.getInstance().getContext();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/heartbeat/refresh.mb");
        HttpHelper.getWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onError(ErrorInfo<HttpError> error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject json = JsonUtils.parseJsonSafely(result);
                String serverTime = json.optString("serverTime");
                if (TextUtils.isEmpty(serverTime)) {
                    JSONObject resultObj = json.optJSONObject("result");
                    serverTime = resultObj == null ? "" : resultObj.optString("serverTime");
                }
                // yyyy-MM-dd HH:mm:ss -> yyyyMMdd
                String date = serverTime.replace("-", "");
                if (date.length() < 8) {
                    callback.onError(result);
                    return;
                }
                callback.onSuccess(date.substring(0, 8));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // endregion

    // region 版本更新

    /**
     * 后台检查新版本，结果供 showUpdateDialog 使用
     */
    public static void checkUpdate() {
        checkUpdate(AppContextHolder.getInstance().getContext());
    }

    public static void checkUpdate(Context context) {
        new VersionUpdatePresenter(context, versionInfo -> {
            Logger.debug("checkUpdate. versionInfo = " + versionInfo);
            latestVersion = versionInfo;
        }).checkVersion();
    }

    /**
     * 显示版本更新对话框；尚无检查结果时先检查再显示
     */
    public static void showUpdateDialog(Activity activity) {
        VersionUpdateManager manager = new VersionUpdateManager(activity, 10086);
        manager.versionInfo = latestVersion;
        manager.checkVersion(latestVersion == null);
    }

    /**
     * 登录失败时，若已检查到新版本则提示更新
     */
    public static void handleLoginFailure(Activity activity) {
        if (latestVersion != null) {
            showUpdateDialog(activity);
        }
    }

    // endregion

    /**
     * 图片是否需要加水印（会话中设置了水印内容时）
     */
    public static boolean shouldProcessImages() {
        return !TextUtils.isEmpty(app.common.AppSessionManager.Companion.getInstance().getWaterContent());
    }

    /**
     * 头像显示为圆形
     */
    public static void applyAvatarShape(com.google.android.material.imageview.ShapeableImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel().toBuilder()
                .setAllCornerSizes(new com.google.android.material.shape.RelativeCornerSize(0.5f))
                .build());
    }
}
