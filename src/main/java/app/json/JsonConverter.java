package app.json;

import org.json.JSONObject;

/**
 * JSON 取值工具
 */
public class JsonConverter {

    /**
     * 读取字符串字段，缺失或为 "null" 时返回 ""
     */
    public static String optStringOrEmpty(JSONObject json, String key) {
        if (json == null) {
            return "";
        }
        String value = json.optString(key);
        return "null".equals(value) ? "" : value;
    }
}
