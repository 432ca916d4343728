package com.dorlevik.mobilefieldwork.ui.module.calendar.adapter;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;

import app.adapter.ItemViewBinder;

/**
 * 按周翻页的日历适配器：以 1999-12-26（周日）为第 0 周
 */
public class CalendarWeekPagerAdapter extends CommonFragmentPagerAdapter {
    /** 周数 */
    public static final int WEEK_COUNT = 4226 + 1;

    public CalendarWeekPagerAdapter(FragmentManager fm, LayoutInflater inflater, ItemViewBinder creator) {
        super(fm, inflater, creator);
    }

    @Override
    public int getCount() {
        return WEEK_COUNT;
    }
}
