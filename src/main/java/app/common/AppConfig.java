/*
 * String keys for passing values between screens, grouped in the nested classes KqKeys and
 * WebKeys, plus a model-action enum with numeric codes. It extends IntentKeys, so inherited keys
 * can be reached through this class as well.
 */
package app.common;

import app.util.IntentKeys;

public class AppConfig extends IntentKeys {

    public static String firstDayInWeekKey = "firstday_in_week";

    public static final class KqKeys {
        public static String lbsInfo = "kq_lbs_info";
        public static String localRecordId = "kq_local_record_id";
        public static String kqInitInfo = "kq_kq_init_info";
    }

    public static final class WebKeys {
        public static String loadingMode = "web_loading_mode";
        public static String url = "web_url";
        public static String title = "web_title";
        public static String params = "web_params";
        public static String isShowTitle = "web_is_show_title";
        public static String newWindowForUrlLoading = "new_window_for_url_loading";
    }

    /**
     * Each constant carries a fixed int code from 0 to 4 in declaration order, read through
     * getValue.
     */
    public enum ModelAction {
        MODEL_ADD(0), MODEL_UPDATE(1), MODEL_DEL(2), MODEL_SEL(3), MODEL_QUERY(4);

        private int value;

        ModelAction(int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }
}
