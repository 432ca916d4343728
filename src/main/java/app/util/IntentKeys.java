package app.util;

public class IntentKeys {
    
    public static String EXTRA_DATA = "extra_data";

    
    public final static class WebArgKeys {
        
        public static String url = "web_url";
        public static String title = "web_title";
        public static String params = "web_params";
        

        
        public static String loadingMode = "web_loading_mode";
        public static String isShowTitle = "web_is_show_title";

       public static String newWindowForUrlLoading = "new_window_for_url_loading";

        
        public enum WebLoadType {
            URL,
            MD,
            DATA
        }
    }
}
