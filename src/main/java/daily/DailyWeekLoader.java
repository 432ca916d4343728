package daily;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorlevik.mobilefieldwork.ui.work.daily.fragment.DailyCalendarWeekFragment;

import java.util.Calendar;

import app.adapter.ItemViewBinder;
import app.calendar.DateSelectListener;
import app.util.IntentKeys;

/**
 * 日志周日历的分页：第 position 页为 1999-12-26（周日）起的第 position 周
 */
public class DailyWeekLoader implements ItemViewBinder<Object> {
    private static final long WEEK_START_DATE = 946137600000L;

    private final String extraData;
    private DateSelectListener listener;

    public DailyWeekLoader(String extraData) {
        this.extraData = extraData;
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Object createView(LayoutInflater inflater, int position, Object item) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(WEEK_START_DATE);
        calendar.add(Calendar.DAY_OF_MONTH, position * 7);

        DailyCalendarWeekFragment fragment = new DailyCalendarWeekFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.EXTRA_DATA, calendar);
        args.putString("extra_data1", extraData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(Object vh, int position, Object item) {
        if (listener != null) {
            ((DailyCalendarWeekFragment) vh).setCalendarCallback(listener);
        }
    }
}
