/*
 * Looks up display text in the locale data held by LocaleManager. When no translation exists, it
 * falls back to the given key or to an Android string resource. translate does the lookup, and the
 * wrappers call it with an empty type, which makes it search every type group for the key. The
 * five resource and default helpers read through AppContextHolder and catch any exception,
 * returning an empty string.
 */
package app.localization;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import org.json.JSONObject;

import app.util.AppContextHolder;

/**
 * Utility for retrieving the current localized strings.
 */
public class LocalizedStrings {

    public static JSONObject findJsonObject(String name) {
        JSONObject localeData = LocaleManager.Companion.getInstance().getLocaleData();
        return localeData.optJSONObject(name);
    }

    public static String translate(String translationKey, String stringKey) {
        String storedLocale = LocaleManager.Companion.getInstance().getStoredLocale();
        // With no stored locale, the key is returned untouched, and callers read that as
        // untranslated.
        if ("".equals(storedLocale)) {
            return translationKey;
        }
        JSONObject localeJsonObject = findJsonObject(stringKey);
        // no type named: the text is found under the type that LocaleManager keeps it by (MOB_TITLE, MOB_MSG, MOB_MENU)
        for (java.util.Iterator<String> types = LocaleManager.Companion.getInstance().getLocaleData().keys(); "".equals(stringKey) && types.hasNext(); ) {
            JSONObject byType = findJsonObject(types.next());
            if (byType != null && byType.has(translationKey)) localeJsonObject = byType;
        }
        if (localeJsonObject == null) {
            return translationKey;
        }
        return optStringOrDefault(localeJsonObject, translationKey);
    }

    public static String translateKey(String translationKey) {
        return translate(translationKey, "");
    }

    public static String getResourceString(@StringRes int resourceId,
                                           String fallbackText) {
        try {
            String translationKey = translate(fallbackText, "");
            // translate hands back its input when nothing matched. Equality with fallbackText
            // therefore means untranslated, and the Android resource is used instead.
            if (translationKey.equals(fallbackText)) {
                return AppContextHolder.getInstance().getContext().getString(resourceId);
            }
            return translationKey;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getFormattedResource(@StringRes int resourceId,
                                              String fallbackText,
                                              Object... formatArgs) {
        try {
            String translationKey = translate(fallbackText, "");
            if (translationKey.equals(fallbackText)) {
                return AppContextHolder.getInstance().getContext().getString(resourceId, formatArgs);
            }
            // The translated text is used as the format pattern. A bad pattern or an argument
            // mismatch throws, and the catch turns that into an empty string.
            return String.format(translationKey, formatArgs);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * The default comes first and the key second. The default, not the key, is returned when no
     * translation exists.
     */
    public static String translateOrDefault(String defaultText, String translationKey) {
        try {
            String localized = translate(translationKey, "");
            if (localized.equals(translationKey)) {
                return defaultText;
            }
            return localized;
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getResourceText(@StringRes int resourceId) {
        try {
            // The resource's own text is used as the translation key, so matching text in the
            // locale data overrides it.
            String fallbackText = AppContextHolder.getInstance().getContext().getString(resourceId);
            return translateValue(fallbackText);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getFormattedText(@StringRes int resourceId, Object... formatArgs) {
        try {
            String fallbackText = AppContextHolder.getInstance().getContext().getString(resourceId);
            return String.format(translateValue(fallbackText), formatArgs);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String translateValue(String fallbackText) {
        return translate(fallbackText, "");
    }

    public static String optStringOrDefault(JSONObject object, String fallbackText) {
        String result = object.optString(fallbackText);
        // Missing keys and empty values both count as absent, so an empty translation falls back
        // to the key.
        if (TextUtils.isEmpty(result)) {
            return fallbackText;
        }
        return result;
    }
}
