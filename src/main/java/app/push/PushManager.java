package app.push;

import cache.CacheStore;

/**
 * 推送信息：推送通道的token（由推送回调保存）
 */
public class PushManager {
    private static final CacheStore store = new CacheStore("push");

    /**
     * 保存推送token
     */
    public static void saveToken(String token) {
        store.putString("token", token);
    }

    /**
     * 获取推送token
     */
    public static String getToken2() {
        return store.getString("token", "");
    }
}
