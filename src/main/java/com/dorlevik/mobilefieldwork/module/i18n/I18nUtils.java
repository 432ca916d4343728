package com.dorlevik.mobilefieldwork.module.i18n;

import androidx.annotation.StringRes;

import app.localization.LocalizedStrings;

/**
 * 多语言文本获取：优先取语言包中的翻译，否则取本地资源
 */
public class I18nUtils {

    public static String getString(@StringRes int resId, String i18nKey) {
        return LocalizedStrings.getResourceString(resId, i18nKey);
    }

    public static String getText(@StringRes int resId, String i18nKey) {
        return LocalizedStrings.getResourceString(resId, i18nKey);
    }

    public static String getResString(@StringRes int resId) {
        return LocalizedStrings.getResourceText(resId);
    }

    public static String formatString(@StringRes int resId, String i18nKey, Object... formatArgs) {
        return LocalizedStrings.getFormattedResource(resId, i18nKey, formatArgs);
    }

    public static String translate(String text) {
        return LocalizedStrings.translateValue(text);
    }
}
