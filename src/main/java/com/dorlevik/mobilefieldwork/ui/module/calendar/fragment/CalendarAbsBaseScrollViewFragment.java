package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;

import java.util.Calendar;

/**
 * 日历(周视图) + 可滚动内容区的基类: 选中日期后由子类刷新内容区
 */
public abstract class CalendarAbsBaseScrollViewFragment extends WqbBaseFragment implements CalendarWeekVPFragment.WeekViewListener {
    public LayoutInflater inflater2 = null;
    public ScrollView scrollView = null;
    public LinearLayout contentLayout = null;
    public CalendarWeekVPFragment weekFragment = null;

    /**
     * 选中日期
     */
    public abstract void onDateSelected2(Calendar dateCal);

    /**
     * 内容区是否滚动到顶部
     */
    public abstract boolean isScrolledToTop(ScrollView scrollView);

    /**
     * 页面类型
     */
    public abstract int getPageType();

    public LayoutInflater getInflater2() {
        return inflater2;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater2 = inflater;
        return inflater.inflate(R.layout.calendar_abs_base_scrollview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.calendar_abs_base_scrollview);
        contentLayout = view.findViewById(R.id.calendar_abs_base_content_layout);
        weekFragment = new CalendarWeekVPFragment();
        weekFragment.setWeekViewListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.calendar_abs_base_week_layout, weekFragment).commit();
    }

    @Override
    public void onDateChanged2(Calendar date) {
        onDateSelected2(date);
    }

    @Override
    public void onPageDateSelected(Calendar date) {
        onDateSelected2(date);
    }

    @Override
    public void onExpandClicked() {
        weekFragment.setExpanded(!weekFragment.expanded);
        weekFragment.pagerAdapter.notifyDataSetChanged();
    }
}
