/*
 * Hosts a horizontally paged calendar in which each page is a child fragment for one date range.
 * Subclasses supply the date-to-position mapping, the page count, the layout and the page
 * fragments. onCreateView inflates through createPageView. onViewCreated then finds the pager,
 * wires a DatePagerAdapter whose PageFactory forwards to the abstract page methods, jumps to
 * today, and only then starts listening for page changes. The shared suppressPageSelect flag lets
 * programmatic jumps change the page without reporting a date, while user swipes report the page's
 * date to the activity listener and to onPageDateSelected2.
 */
package com.dorlevik.mobilefieldwork.ui.module.calendar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarViewPager;
import com.dorlevik.rssdk.app.adapter.CommonFragmentPagerAdapter;

import app.adapter.ItemViewBinder;
import app.log2.Logger;
import app.util.DateUtils;

import java.util.Calendar;

/**
 * 月历视图包装类
 */
public abstract class CalendarAbsViewPagerFragment extends WqbBaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Set in onViewCreated and null before it, so scrollToDateDelayed and selectDate must run only
     * after the view exists.
     */
    public CalendarViewPager viewPager = null;
    public DatePagerAdapter pagerAdapter = null;
    public OnDateChangeListener dateChangeListener;
    /**
     * Raised just before a programmatic setCurrentItem and cleared on every onPageSelected call.
     */
    public boolean suppressPageSelect = false;// 是否锁定页面切换时间推送功能
    /**
     * Kept from onCreateView so the adapter built in onViewCreated can receive it.
     */
    public LayoutInflater inflater = null;

    public static CalendarViewPager getViewPagerOf(CalendarAbsViewPagerFragment fragment) {
        return fragment.viewPager;
    }

    public static DatePagerAdapter getAdapterOf(CalendarAbsViewPagerFragment fragment) {
        return fragment.pagerAdapter;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public CalendarViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only an activity implementing the interface becomes the listener; otherwise it stays
        // null and notifyDateChanged just logs.
        if (activity instanceof OnDateChangeListener) {
            dateChangeListener = (OnDateChangeListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The inflater is stored first, so getInflater works for the subclass's layout code.
        return createPageView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewPager needs the view that createPageView returned, so the adapter can only be
        // set up here and not in onCreateView.
        viewPager = findViewPager(view);
        pagerAdapter = new DatePagerAdapter(getChildFragmentManager(), inflater, new PageFactory());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);

        // 初始化并且推送一遍时间
        scrollToDateDelayed(Calendar.getInstance());
        // This listener is not registered yet while scrollToDateDelayed switches pages above, so
        // no selection event clears a flag it raised, and that flag would otherwise swallow the
        // first real swipe.
        suppressPageSelect = false;// 确保页面滚动时间被推送
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 在页面显示完成之后显示指定时间
     *
     * @param calendar
     */
    public void scrollToDateDelayed(final Calendar calendar) {
        final int index = getPositionForDate(calendar);
        // The flag is raised only for a real page change, because an unchanged page fires no
        // selection event to clear it.
        if (index != getViewPager().getCurrentItem()) {
            suppressPageSelect = true;//锁定页面滚动切换事件，避免重复通知
            getViewPager().setCurrentItem(index);
        }
        // The delay gives the pager time to add the page fragment; instantiateItem then fetches
        // the fragment at index, and scrollToDate runs even when the index did not change.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                CalendarAbsViewFragment calendarAbsViewFragment = (CalendarAbsViewFragment) getAdapterOf(CalendarAbsViewPagerFragment.this).instantiateItem(getViewPagerOf(CalendarAbsViewPagerFragment.this), index);
                calendarAbsViewFragment.scrollToDate(calendar);// 先手动触发滚动，index相同时也能刷新页面
            }
        }, 300L);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!suppressPageSelect) {
            // The new page's date comes from the subclass mapping; the activity listener is told
            // first, then the subclass hook.
            Calendar calendar = getDateAtPosition(position);
            Logger.debug("[onPageSelected] position = " + position + ", calendar = " + calendar.toString());
            notifyDateChanged(calendar);
            onPageDateSelected2(calendar);
        }

        // Cleared unconditionally, so one suppression covers only the next selection event.
        suppressPageSelect = false;
    }

    public abstract void onPageDateSelected2(Calendar calendar);

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 获取时间对应的position
     *
     * @param calendar
     * @return
     */
    public abstract int getPositionForDate(Calendar calendar);

    /**
     * 获取position对应的时间
     *
     * @param position
     * @return
     */
    public abstract Calendar getDateAtPosition(int position);

    /**
     * 创建月历视图
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public abstract View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取ViewPager页面数量
     *
     * @return
     */
    public abstract int getPageCount();

    /**
     * 创建月历Fragment
     *
     * @param inflater
     * @param position
     * @param object
     * @return
     */
    public abstract Fragment createPageFragment(LayoutInflater inflater, int position, Object object);

    /**
     * ViewPager中页面绑定回调
     *
     * @param view
     * @param position
     * @param object
     */
    public abstract void destroyPageFragment(Object view, int position, Object object);

    /**
     * 获取ViewPager
     *
     * @param pageView
     * @return
     */
    public abstract CalendarViewPager findViewPager(View pageView);

    /**
     * 适配器
     */
    public class PageFactory implements ItemViewBinder {
        @Override
        public Object createView(LayoutInflater inflater, int position, Object object) {
            // Creation and binding are delegated to the outer fragment's abstract methods, so the
            // adapter holds no calendar logic.
            return createPageFragment(inflater, position, object);
        }

        @Override
        public void bindView(Object view, int position, Object object) {
            destroyPageFragment(view, position, object);
        }
    }

    public class DatePagerAdapter<T> extends CommonFragmentPagerAdapter {
        public DatePagerAdapter(FragmentManager fragmentManager, LayoutInflater layoutInflater, ItemViewBinder itemFactory) {
            super(fragmentManager, layoutInflater, itemFactory);
        }

        @Override
        public int getCount() {
            // The subclass's page count sets how far the pager can scroll.
            return getPageCount();
        }
    }

    /**
     * 通知时间变化
     *
     * @param calendar
     */
    public void notifyDateChanged(Calendar calendar) {
        Logger.debug("onDateChanged = " + DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged(calendar);
        }
    }

    /**
     * 定位到指定时间
     *
     * @param date
     */
    public void selectDate(final Calendar date) {
        int position = getPositionForDate(date);
        // Unlike scrollToDateDelayed, a page change here does not call scrollToDate; only a date
        // already on the current page makes that page's fragment scroll to it directly.
        if (position != getViewPager().getCurrentItem()) {
            suppressPageSelect = true;
            getViewPager().setCurrentItem(position);
        } else {
            CalendarAbsViewFragment calendarAbsViewFragment = (CalendarAbsViewFragment) pagerAdapter.instantiateItem(viewPager, position);
            calendarAbsViewFragment.scrollToDate(date);
        }
    }

    public interface OnDateChangeListener {
        void onDateChanged(Calendar calendar);
    }
}
