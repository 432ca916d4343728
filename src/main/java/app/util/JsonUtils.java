/*
 * Wrappers around org.json that log errors instead of throwing them. putSafely swallows a failed
 * put. optStringSafely treats the text "null" like a missing value. parseJsonSafely returns an
 * empty object when parsing fails.
 */
package app.util;

import org.json.JSONObject;

import app.log2.Logger;

/**
 * JSON 安全操作工具类.
 */
public class JsonUtils {

    /**
     * json对象数据放置.
     */
    public static void putSafely(JSONObject obj, String key, Object val) {
        try {
            // Any exception from put is logged and dropped, so the object is left unchanged.
            obj.put(key, val);
        } catch(Exception e) {
            Logger.error("optPut is error.");
        }
    }

    /**
     * string类型获取.
     */
    public static String optStringSafely(JSONObject obj, String key) {
        String val = obj.optString(key);
        // A missing key gives "" from optString, and the literal text "null" is also mapped to "".
        return "null".equals(val) ? "" : val;
    }

    /**
     * 安全方式解析json字符串.
     */
    public static JSONObject parseJsonSafely(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch(Exception e) {
            Logger.error("toJson is error.");
            // Bad or null input gives an empty object, so this method never returns null.
            obj = new JSONObject();
        }

        return obj;
    }

}
