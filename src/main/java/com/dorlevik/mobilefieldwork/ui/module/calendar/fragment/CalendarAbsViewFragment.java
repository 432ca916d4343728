package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.calendar.DateSelectListener;
import app.common.AppConfig;
import app.util.IntentKeys;
import calendar.CalendarBean;

/**
 * 日历页（一页为一月或一周）：日期网格、选中日期、有日程的日期标记
 */
public abstract class CalendarAbsViewFragment extends CalendarBaseFragment implements AdapterView.OnItemClickListener {
    public Calendar calendar = Calendar.getInstance();   // 本页的基准日期
    public CalendarDateUtils.WeekStart weekStart = CalendarDateUtils.WeekStart.SUNDAY;
    public GridView gridView = null;
    public DaysAdapter adapter = null;
    public DateSelectListener selectionListener = null;
    public final Set<String> eventDates = new HashSet<>();   // 有日程的日期 yyyyMMdd
    public String selectedDate = null;                       // 选中的日期 yyyyMMdd
    public int leadingBlankCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.getSerializable(IntentKeys.EXTRA_DATA) instanceof Calendar) {
                calendar = (Calendar) args.getSerializable(IntentKeys.EXTRA_DATA);
            }
            if (args.getSerializable(AppConfig.firstDayInWeekKey) instanceof CalendarDateUtils.WeekStart) {
                weekStart = (CalendarDateUtils.WeekStart) args.getSerializable(AppConfig.firstDayInWeekKey);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(7);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        return gridView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DaysAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 子类在 onViewCreated 中读取完参数后再加载日期
        updateDays(getDays(calendar));
    }

    /**
     * 本页显示的日期（默认为基准日期所在月，前后补齐整周）
     */
    public List<CalendarBean> getDays(Calendar calendar) {
        return CalendarDateUtils.getMonthDays(calendar, weekStart);
    }

    /**
     * 非本月日期的文字颜色
     */
    public int getOtherMonthColor() {
        return getResources().getColor(R.color.calendar_othermonth_color);
    }

    /**
     * 开头属于上月的日期个数
     */
    public int getLeadingBlankCount(List<CalendarBean> days) {
        int month = calendar.get(Calendar.MONTH) + 1;
        int count = 0;
        for (CalendarBean day : days) {
            if (day.monthOfYear == month) {
                break;
            }
            count++;
        }
        return count;
    }

    /**
     * 刷新日期
     */
    public void updateDays(List<CalendarBean> beans) {
        leadingBlankCount = getLeadingBlankCount(beans);
        adapter.setData(beans);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 标记有日程的日期
     *
     * @param date 逗号分隔的日期（yyyyMMdd 或 yyyy-MM-dd）
     */
    public void setEventDateFilter(String date) {
        eventDates.clear();
        if (!TextUtils.isEmpty(date)) {
            for (String item : date.split(",")) {
                String key = item.trim().replace("-", "");
                if (!TextUtils.isEmpty(key)) {
                    eventDates.add(key);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectionListener(DateSelectListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 选中指定日期并通知监听
     */
    public void scrollToDate(Calendar date) {
        selectedDate = keyOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (selectionListener != null) {
            selectionListener.onDateSelected(date);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarBean bean = adapter.getItem(position);
        scrollToDate((Calendar) bean.calendar.clone());
    }

    public static String keyOf(int year, int month, int day) {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * 日期网格适配器
     */
    public class DaysAdapter extends BaseAdapter {
        public final List<CalendarBean> days = new ArrayList<>();

        public void setData(List<CalendarBean> data) {
            days.clear();
            if (data != null) {
                days.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public CalendarBean getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            }
            CalendarBean bean = getItem(position);
            String key = keyOf(bean.year, bean.monthOfYear, bean.dayOfMonth);
            tv.setText(eventDates.contains(key) ? bean.dayText + "\n•" : bean.dayText);
            boolean otherMonth = bean.monthOfYear != calendar.get(Calendar.MONTH) + 1;
            tv.setTextColor(otherMonth ? getOtherMonthColor() : Color.BLACK);
            tv.setTypeface(null, bean.today ? Typeface.BOLD : Typeface.NORMAL);
            tv.setBackgroundColor(key.equals(selectedDate) ? Color.parseColor("#FFD6E9FF") : Color.TRANSPARENT);
            return tv;
        }
    }
}
