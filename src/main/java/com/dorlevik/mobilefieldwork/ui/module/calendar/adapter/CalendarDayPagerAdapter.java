package com.dorlevik.mobilefieldwork.ui.module.calendar.adapter;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;

import app.adapter.ItemViewBinder;

/**
 * 按天翻页的日历适配器：以 1999-12-26 为第 0 天，与按周翻页的范围相同
 */
public class CalendarDayPagerAdapter extends CommonFragmentPagerAdapter {
    /** 天数 */
    public static final int DAY_COUNT = CalendarWeekPagerAdapter.WEEK_COUNT * 7;

    public CalendarDayPagerAdapter(FragmentManager fm, LayoutInflater inflater, ItemViewBinder creator) {
        super(fm, inflater, creator);
    }

    @Override
    public int getCount() {
        return DAY_COUNT;
    }
}
