package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * 日历翻页用的ViewPager
 */
public class BetterViewPager extends ViewPager {

    public BetterViewPager(Context context) {
        super(context);
    }
}
