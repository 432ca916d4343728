/*
 * Pages through weeks in a ViewPager, mapping each page to a fixed week counted from a base
 * instant and creating a CalendarWeekFragment per page. Taps on a day arrive through
 * onDateSelected and swipes arrive through onPageDateSelected2. Both are relayed to the
 * WeekViewListener, along with clicks on the expand image. The expanded flag is handed to each new
 * week page as its server-fetch switch.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;

import app.calendar.DateSelectListener;
import app.util.ViewFinder;

import java.util.Calendar;

public class CalendarWeekVPFragment extends CalendarAbsViewPagerFragment implements DateSelectListener, View.OnClickListener {
    /**
     * Set through setWeekViewListener and null until then.
     */
    public WeekViewListener listener = null;
    public boolean expanded = false;

    /**
     * 周视图切换接口
     */
    public interface WeekViewListener {
        /**
         * 周视图中选中的日期变化
         *
         * @param date
         */
        void onDateChanged2(Calendar date);

        /**
         * 周视图翻页后的日期变化
         *
         * @param date
         */
        void onPageDateSelected(Calendar date);

        /**
         * 点击展开/收起按钮
         */
        void onExpandClicked();
    }

    /**
     * 604800000 ms is one week, and integer division truncates toward zero, so a date 10 days
     * after the base gives 1 and one 3 days before it gives 0.
     */
    @Override
    public int getPositionForDate(Calendar calendar) {
        // 以1999-12-26 00:00（东八区，周日）为基准，按整周计算位置
        return (int) ((calendar.getTimeInMillis() - 946137600000L) / 604800000L);
    }

    @Override
    public int getPageCount() {
        // 4227 pages, positions 0 through 4226.
        return (int) 4226L + 1;
    }

    @Override
    public CalendarViewPager findViewPager(View pageView) {
        return pageView.findViewById(R.id.calendar_week_viewpager);
    }

    @Override
    public void onPageDateSelected2(Calendar calendar) {
        if (listener != null) {
            listener.onPageDateSelected(calendar);
        }
    }

    @Override
    public View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so attributes that depend on the container are not applied to
        // the root.
        return inflater.inflate(R.layout.calendar_week_vp_fragment, null);
    }

    @Override
    public Fragment createPageFragment(LayoutInflater inflater, int position, Object object) {
        // expanded is read when a page is created, so setExpanded only affects pages made
        // afterwards; it is passed as the week page's fetch flag.
        return CalendarWeekFragment.newInstance(getDateAtPosition(position), expanded);
    }

    /**
     * Registers this fragment as the day-selection listener on each week page, which routes taps
     * to onDateSelected.
     */
    @Override
    public void destroyPageFragment(Object view, int position, Object object) {
        ((CalendarWeekFragment) view).setSelectionListener(this);
    }

    @Override
    public Calendar getDateAtPosition(int position) {
        Calendar calendar = Calendar.getInstance();
        // Position 0 yields the current time rather than the base week; any other position is the
        // base plus seven days per position, so position 2 lands 14 days after the base.
        if (position != 0) {
            calendar.clear();
            calendar.setTimeInMillis(946137600000L);
            calendar.add(Calendar.DAY_OF_MONTH, position * 7);
        }

        return calendar;
    }

    public void setWeekViewListener(WeekViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否展开状态
     *
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.calendar_week_expand_img) {
            listener.onExpandClicked();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clicks on the expand image come back to onClick.
        ViewFinder.findViewWithClick(view, R.id.calendar_week_expand_img, this);
        getViewPager().setVerticalCount(1);
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        if (listener != null) {
            // A tapped day reaches the listener as onDateChanged2, separate from page swipes,
            // which use onPageDateSelected.
            listener.onDateChanged2(calendar);
        }
    }
}
