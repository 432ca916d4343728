/*
 * Holds fixed integer resource identifiers for the push-related hint, dialog, confirmation and
 * notification texts, which other code can pass wherever an Android resource id is expected.
 */
package app.belvino;

/**
 * 推送相关的资源ID
 */
public final class PushResourceIds 
{
    public static final int hms_apk_not_installed_hints = 2131820855;
    public static final int hms_bindfaildlg_message = 2131820856;
    public static final int hms_bindfaildlg_title = 2131820857;
    public static final int hms_confirm = 2131820858;
    public static final int hms_is_spoof = 2131820859;
    public static final int hms_spoof_hints = 2131820861;
    public static final int push_cat_body = 2131821179;
    public static final int push_cat_head = 2131821180;

}
