/*
 * Wraps a shared Gson instance so that JSON conversion returns null instead of throwing. Input is
 * first checked with org.json to be an object or an array, and only then handed to Gson.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log2.Logger;

public class GsonUtil {
    public static Gson gson = new Gson();

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        try {
            // Bare JSON values such as 42 or a quoted string fail this check, so they return null
            // even though Gson could parse them.
            boolean validJson = isValidJson(jsonString);
            
            if (!validJson) {
                return null;
            }
            return gson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            Logger.error("from json is error.");
            return null;
        }
    }

    public static <T> T fromJson(String jsonString, Type type) {
        try {
            boolean validJson = isValidJson(jsonString);
            
            if (!validJson) {
                return null;
            }
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            Logger.error("from json is error.");
            return null;
        }
    }

    
    public static boolean isValidJson(String json) {
        // Null or empty text is invalid; otherwise the text passes if it parses as a JSONObject
        // or, failing that, as a JSONArray.
        boolean valid = !TextUtils.isEmpty(json);
        if (valid) {
            try {
                new JSONObject(json);
            } catch (Exception e) {
                try {
                    new JSONArray(json);
                } catch (Exception e2) {
                    Logger.error("It is not a json.");
                    return false;
                }
            }
        }
        return valid;
    }

    
    public static String toJson(Object object) {
        // A null object gives Java null rather than the text that Gson produces for null.
        if (object == null) {
            return null;
        }
        return gson.toJson(object);
    }
}
