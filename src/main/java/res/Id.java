package res;

import com.honghai.ehr.R;

/**
 * R.id 的别名
 */
public final class Id {
    public static final int date_timepick_year = R.id.date_timepick_year;
    public static final int date_timepick_month = R.id.date_timepick_month;
    public static final int date_timepick_day = R.id.date_timepick_day;
    public static final int date_timepick_hour = R.id.date_timepick_hour;
    public static final int date_timepick_minute = R.id.date_timepick_minute;
    public static final int date_timepicker_item_text = R.id.date_timepicker_item_text;
}
