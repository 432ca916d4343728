/*
 * Collects string keys for intent extras and for web page arguments, plus an enum of web load
 * types.
 */
package app.util;

public class IntentKeys {
    
    /**
     * These fields are static but not final. SHARE_INFO and EXTRA_KEY copy this value at class
     * initialization, so all three are one extra key, and writing two of them into one Intent
     * overwrites the first; reassigning EXTRA_DATA later does not update the copies.
     */
    public static String EXTRA_DATA = "extra_data";
    public static String EXTRA_TYPE = "extra_type";
    /** 分享详情传入、返回的分享（列表按 EXTRA_DATA 读回） */
    public static String SHARE_INFO = EXTRA_DATA;
    /** 选择页面传入的名称列表、返回的选中值（同 EXTRA_DATA） */
    public static String EXTRA_KEY = EXTRA_DATA;
    /** 页面间传递的数据 */
    public static String KEY_DATA = "key_data";
    /** 员工 ID */
    public static String EMPLOYEE_ID = "employee_id";
    public static String LOGIN_DATA = "login_data";
    public static String STEP = "step";
    /** 图片浏览返回的图片列表 */
    public static String SELECTED_PHOTOS = "selected_photos";
    /** 日程信息 */
    public static String SCHEDULE_INFO = "schedule_info";

    
    /**
     * Keys for arguments given to a web page screen; like the outer keys, they are mutable
     * statics.
     */
    public final static class WebArgKeys {
        
        public static String url = "web_url";
        public static String title = "web_title";
        public static String params = "web_params";
        

        
        public static String loadingMode = "web_loading_mode";
        public static String isShowTitle = "web_is_show_title";
        public static String SHOW_TITLE_BAR = "web_show_title_bar";
        public static String CONTENT = "web_content";
        public static String LOAD_TYPE = "web_load_type";

       public static String newWindowForUrlLoading = "new_window_for_url_loading";

        
        public enum WebLoadType {
            URL,
            MD,
            DATA
        }
    }
}
