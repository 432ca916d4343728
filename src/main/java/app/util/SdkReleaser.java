package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 内存数据暂存（页面间传递大对象），应用退出时释放
 */
public class SdkReleaser {
    private static final Map<String, Object> values = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    public static synchronized Object remove(String key) {
        return values.remove(key);
    }

    /**
     * 释放全部暂存数据
     */
    public static synchronized void release() {
        values.clear();
    }
}
