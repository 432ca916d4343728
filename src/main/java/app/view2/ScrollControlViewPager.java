/*
 * ViewPager subclass whose paging by touch can be switched off at runtime. While scrollEnabled is
 * false, both touch hooks return false without calling the parent class, so the pager neither
 * intercepts nor handles swipes.
 */
package app.view2;

import android.content.Context;
import android.view.MotionEvent;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.calendar.BetterViewPager;

/**
 * 可控制滑动的ViewPager
 * 复写onInterceptTouchEvent 和onTouchEvent 方法
 * 当scrollEnabled为true时 启用ViewPager滑动
 * 当scrollEnabled为false时 禁用ViewPager滑动
 */

public class ScrollControlViewPager extends BetterViewPager {
    /**
     * Starts as true in the constructor; it is also public, so it can be changed without the
     * setter.
     */
    public boolean scrollEnabled;

    public ScrollControlViewPager(Context context) {
        super(context);
        scrollEnabled = true;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets child views receive the whole gesture instead of the pager
        // taking it over.
        if (scrollEnabled) return super.onInterceptTouchEvent(ev);
        else return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the event, so no drag or page change
        // starts.
        if (scrollEnabled) return super.onTouchEvent(ev);
        else return false;
    }
}
