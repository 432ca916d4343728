package res;

import com.honghai.ehr.R;

/**
 * R.layout 的别名
 */
public final class Layout {
    public static final int date_timepicker_layout = R.layout.date_timepicker_layout;
    public static final int date_timepicker_item_layout = R.layout.date_timepicker_item_layout;
}
