package store;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppContextHolder;

/**
 * 组织树数据的本地缓存（按请求地址保存服务器返回的原文）
 */
public class OrgSelectionStore {
    private static final String PREFS_NAME = "org_selection_cache";

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCache(String key) {
        return prefs().getString(key, null);
    }

    public static void putCache(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
