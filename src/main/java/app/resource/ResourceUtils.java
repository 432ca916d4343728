package app.resource;

import android.content.Context;

import androidx.annotation.StringRes;

import app.localization.LocalizedStrings;

/**
 * 资源读取工具
 */
public class ResourceUtils {

    /**
     * 读取字符串资源，并按当前语言翻译
     */
    public static String getString(Context context, @StringRes int resId) {
        return LocalizedStrings.translateValue(context.getString(resId));
    }
}
