package app.calendar;

import java.util.Calendar;

/**
 * 日历中选中日期的回调
 */
public interface DateSelectListener {
    void onDateSelected(Calendar calendar);
}
