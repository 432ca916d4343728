package com.dorlevik.mobilefieldwork.ui.module.calendar.adapter;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;

import app.adapter.ItemViewBinder;

/**
 * 按月翻页的日历适配器：以 2000-01 为第 0 月，与按周翻页的范围相同
 */
public class CalendarMonthPagerAdapter extends CommonFragmentPagerAdapter {
    /** 月数 */
    public static final int MONTH_COUNT = CalendarWeekPagerAdapter.WEEK_COUNT * 7 / 365 * 12;

    public CalendarMonthPagerAdapter(FragmentManager fm, LayoutInflater inflater, ItemViewBinder creator) {
        super(fm, inflater, creator);
    }

    @Override
    public int getCount() {
        return MONTH_COUNT;
    }
}
