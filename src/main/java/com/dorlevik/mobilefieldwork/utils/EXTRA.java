package com.dorlevik.mobilefieldwork.utils;

/**
 * 页面间传递参数的键（与 AppConfig.WebKeys 的取值一致）
 */
public final class EXTRA {

    public static final class H5 {
        public static final String URL = "web_url";
        public static final String PARAMS = "web_params";
        public static final String SHOW_TITLE = "web_is_show_title";
        public static final String OPEN_IN_NEW_PAGE = "new_window_for_url_loading";
    }

    public static final class WebExtra {
        public static final String URL = H5.URL;
        public static final String PARAMS = H5.PARAMS;
    }
}
