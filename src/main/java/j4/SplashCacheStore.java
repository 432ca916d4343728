package j4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告（闪屏、首页）数据缓存及最近更新时间
 */
public class SplashCacheStore {
    private static final String PREFS = "splash_ad_cache";
    private static final String KEY_DATA = "data";
    private static final String KEY_TIME = "update_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCachedData(Context context) {
        return prefs(context).getString(KEY_DATA, "");
    }

    public static void saveData(Context context, String data) {
        prefs(context).edit().putString(KEY_DATA, data).putLong(KEY_TIME, System.currentTimeMillis()).apply();
    }

    public static void clearData(Context context) {
        prefs(context).edit().remove(KEY_DATA).apply();
    }

    public static long getLastUpdateTime(Context context) {
        return prefs(context).getLong(KEY_TIME, 0L);
    }
}
