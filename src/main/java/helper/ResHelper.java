package helper;

import android.content.Context;

import app.localization.LocalizedStrings;

/**
 * 读取字符串资源（可由多语言配置中的动态键覆盖）
 */
public class ResHelper {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getDynamicString(Context context, String dynamicKey, int resId, Object... formatArgs) {
        String text = LocalizedStrings.translate("", dynamicKey);
        if (text == null || text.isEmpty()) {
            return context.getString(resId, formatArgs);
        }
        return String.format(text, formatArgs);
    }
}
