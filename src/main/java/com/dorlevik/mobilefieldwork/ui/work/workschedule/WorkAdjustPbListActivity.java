/*
 * Shows a schedule list paged by week or by day, with a header giving the date range and year of
 * the visible page. Each page index counts whole weeks or days from the fixed date in baseMillis:
 * getWeekCalendar and getDayCalendar turn an index into a date, and onDateSet4WorkAdjustCalendar
 * turns a picked date back into an index. Two pager adapters build one WorkAdjustPbListFragment
 * per page through the inner factory classes, and viewMode decides which adapter is attached. Page
 * swipes and calendar picks both end in updateDateRange, which redraws the header. Results from
 * the staff and selector screens rebuild or reload the pages.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.NoOpItemBinder;

import contract.WorkAdjustCalendarListener;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils;
import com.dorlevik.mobilefieldwork.ui.module.calendar.adapter.CalendarDayPagerAdapter;
import com.dorlevik.mobilefieldwork.ui.module.calendar.adapter.CalendarWeekPagerAdapter;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustCalendarFragment;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment.WorkAdjustPbListFragment;

import common.SelectorResults;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import presenter.PbListPresenter;

import app.util.DateUtils;
import app.util.IntentKeys;
import app.util.SpannableUtils;
import app.util.ViewFinder;

/**
 * <p>
 * 排班列表
 * </p>
 */
public class WorkAdjustPbListActivity extends WqbBaseActivity implements View.OnClickListener, /* 日历组件回调 */WorkAdjustCalendarListener,/* 切页监听 */ViewPager.OnPageChangeListener {
    /**
     * 日期显示
     */
    public TextView startDateTv = null, endDateTv = null, yearTv = null;

    /* 日历 */
    public WorkAdjustCalendarFragment calendarFragment = null;
    public ViewPager viewPager = null;
    public CalendarWeekPagerAdapter weekAdapter = null;
    public CalendarDayPagerAdapter dayAdapter = null;

    public PbListPresenter presenter = null;

    /**
     * 一周开始于星期*
     */
    public CalendarDateUtils.WeekStart weekStart = CalendarDateUtils.WeekStart.MONDAY;
    /**
     * 视图模式：标记日历组件的选择模式
     * 1：周模式，其他：日模式
     */
    public int viewMode = -1;
    // 星期数据
    public String[] weekNames = null;

    // 基准时间：1999-12-26 00:00（手机所在时区，UTC+8 时即 946137600000L）
    public final long baseMillis = new GregorianCalendar(1999, Calendar.DECEMBER, 26).getTimeInMillis();

    // 计算范围指定起始日期
    public Calendar getDayCalendar(int offset) {
        // Adds whole calendar days to the base, so page 0 is 1999-12-26 and page 24 is 2000-01-19;
        // Calendar.add keeps local midnight even across daylight-saving changes.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(baseMillis);
        cal.add(Calendar.DATE, offset);
        return cal;
    }

    // 计算范围指定起始星期
    public Calendar getWeekCalendar(int offset) {
        Calendar cal = Calendar.getInstance();
        // Offset 0 skips the shift and returns this cleared calendar, whose unset fields resolve
        // to the 1970 epoch date in local time.
        cal.clear();
        if (0 != offset) {
            cal.setTimeInMillis(baseMillis);
            // The base date is a Sunday, so adding weekStart.dayOfWeek - Calendar.SUNDAY moves the
            // result to the first day of the week; if MONDAY carries Calendar.MONDAY (2), offset 3
            // gives 26 Dec + 21 + 1 days = 2000-01-17, a Monday.
            cal.add(Calendar.DATE, offset * 7 + (weekStart.dayOfWeek - Calendar.SUNDAY));
        }
        return cal;
    }

    /* 视图刷新处理 ***************************************************************** */
    public final void updateDateRange(Calendar cal) {
        Calendar tempStartCal = Calendar.getInstance();
        Calendar tempEndCal = Calendar.getInstance();
        tempStartCal.clear();
        tempEndCal.clear();
        if (1 == viewMode) { // 周模式
            // Days elapsed since the week's first day, 0 to 6, where the +7 keeps the remainder
            // non-negative; with a Monday start, Wednesday (4) gives (4-2+7)%7 = 2 and Sunday (1)
            // gives 6, so a Sunday belongs to the week that began six days earlier.
            int curWeek = (cal.get(Calendar.DAY_OF_WEEK) - weekStart.dayOfWeek + 7) % 7;// 星期从1~7
            // Steps back by raw milliseconds rather than calendar days, so the start keeps the
            // time of day of cal.
            tempStartCal.setTimeInMillis(cal.getTimeInMillis() - curWeek * (24 * 60 * 60 * 1000L));
            tempEndCal.setTimeInMillis(cal.getTimeInMillis());
            // The end is six days after the week start: for Wednesday, 6-2 = 4 days later lands on
            // Sunday.
            tempEndCal.add(Calendar.DATE, (6 - curWeek));
            endDateTv.setVisibility(View.VISIBLE);
        } else { // 日模式
            tempStartCal.setTimeInMillis(cal.getTimeInMillis());
            tempEndCal.setTimeInMillis(cal.getTimeInMillis());
            endDateTv.setVisibility(View.GONE);
        }

        // The year comes from the start date, so a week that crosses New Year shows the earlier
        // year.
        yearTv.setText(String.valueOf(tempStartCal.get(Calendar.YEAR)));

        setDateText(startDateTv, tempStartCal);
        setDateText(endDateTv, tempEndCal);
    }

    public final void setDateText(TextView tv, Calendar cal) {
        // Calendar.MONTH is zero-based, hence the +1.
        int mouth = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableUtils.append(ssb, "" + mouth + " . ");
        // The day number is drawn at twice the text size in dark gray, between the month and the
        // weekday.
        SpannableUtils.appendWithSpans(ssb, String.valueOf(day),//
                new RelativeSizeSpan(2.0f),//
                new ForegroundColorSpan(getResources().getColor(R.color.default_gray_dark)));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekNames must hold seven entries starting
        // with Sunday and must be loaded before the first call.
        SpannableUtils.append(ssb, LocalizedStrings.translateValue(weekNames[week - 1]));
        tv.setText(ssb);
    }

    /* 响应处理 ***************************************************************** */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK != resultCode) return;

        if (4103 == requestCode) {
            WorkAdjustPbListFragment curFragment = null;
            if (1 == viewMode) { // 周模式
                // The fragment for the visible page is fetched from whichever adapter matches
                // viewMode and told to reload its data.
                curFragment = (WorkAdjustPbListFragment) weekAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            } else { // 日模式
                curFragment = (WorkAdjustPbListFragment) dayAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            }
            curFragment.reloadData();
        } else if (4102 == requestCode) {// 修正方案人员设置界面回调
            // Reattaching an adapter moves the pager back to its first page, so the current index
            // is saved here and restored once the pages have been rebuilt.
            int cItem = viewPager.getCurrentItem();
            if (1 == viewMode) {
                viewPager.setAdapter(weekAdapter);
                weekAdapter.notifyDataSetChanged();
            } else {
                viewPager.setAdapter(dayAdapter);
                dayAdapter.notifyDataSetChanged();
            }
            viewPager.setCurrentItem(cItem);
            // Data that comes back with this code is handed on as a selector result by calling
            // this method again with code 258.
            if (null != data) onActivityResult(258, resultCode, data); // 人员界面选人的结果
        } else if (258 == requestCode && null != data) { // 选人结果
            String[] idArray = SelectorResults.getSelectedIds(data);

            // Only index 1 of the selected-ids array is used, and an empty value stops here.
            if (TextUtils.isEmpty(idArray[1])) return;

            Intent intent = new Intent(this, WorkAdjustStaffManageActivity.class);
            intent.putExtra(IntentKeys.EXTRA_DATA, idArray[1]);
            // The staff screen is started for code 4102, so its result comes back through the
            // branch above.
            startActivityForResult(intent, 4102);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.workadjust_pb_list_dateinfo_year_tv == v.getId()) {
            // The calendar dialog is created once and then reused; it is always built with a
            // Monday week start, whatever the weekStart field holds.
            if (null == calendarFragment)
                calendarFragment = WorkAdjustCalendarFragment.newInstance(CalendarDateUtils.WeekStart.MONDAY);

            calendarFragment.show(getSupportFragmentManager(), "calendar");
        }
    }

    /* 组件默认调用函数、初始函数声明处 ***************************************************************** */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workadjust_pb_list_activity);
        // 日期数据
        startDateTv = ViewFinder.find(this, R.id.workadjust_pb_list_dateinfo_start_tv);
        endDateTv = ViewFinder.find(this, R.id.workadjust_pb_list_dateinfo_end_tv);
        yearTv = ViewFinder.findViewWithClick(this, R.id.workadjust_pb_list_dateinfo_year_tv, this);
        viewPager = ViewFinder.find(this, R.id.workadjust_pb_list_viewpager);

        weekAdapter = new CalendarWeekPagerAdapter(getSupportFragmentManager(), getLayoutInflater(), new WeekFragmentFactory());
        dayAdapter = new CalendarDayPagerAdapter(getSupportFragmentManager(), getLayoutInflater(), new DayFragmentFactory());

        /* 需要额外提前加载的有：左：排班列表，右：排班列表 */
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);

        presenter = new PbListPresenter(this);

        Drawable pb_icon = getResources().getDrawable(R.drawable.workadjust_mireto_calendar_icon);
        // setCompoundDrawables draws only with bounds already set; here the icon is a 78×78 pixel
        // square below the year text.
        pb_icon.setBounds(0, 0, 78, 78);
        yearTv.setCompoundDrawables(null, null, null, pb_icon);
        // Loaded before the initial date set below, because updateDateRange formats weekday names
        // from this array.
        weekNames = getResources().getStringArray(R.array.calendar_week_string_value_cn);

        // 初始化日历数据（周模式）
        Calendar initCal = Calendar.getInstance();
        // Because viewMode starts at -1, this first call always attaches the week adapter before
        // selecting today's page.
        onDateSet4WorkAdjustCalendar(initCal, 1);

        // 延时检查并刷新
        runDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1.5 seconds after creation and asks the presenter whether a refresh is due.
                if (presenter.needsRefresh())
                    presenter.refresh();
            }
        }, 1500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.actionbar_workadjust, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /* 回调函数处 ***************************************************************** */
    @Override
    public void onDateSet4WorkAdjustCalendar(Calendar cal, int model) {
        Logger.debug("state = " + model//
                + ", dateInfoStr = " + DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
        // 刷新日期
        updateDateRange(cal);
        // The adapter is swapped only when the mode changes, so picking a date in the same mode
        // just moves the page.
        if (viewMode != model) {
            viewMode = model;
            if (1 == model) {
                viewPager.setAdapter(weekAdapter);
                weekAdapter.notifyDataSetChanged();
            } else {
                viewPager.setAdapter(dayAdapter);
                dayAdapter.notifyDataSetChanged();
            }
        }
        // 选中当前周或当前日
        long offset = (cal.getTimeInMillis() - baseMillis);// 和默认时间相减
        // In week mode the base is first shifted to the week's first day, which is the same shift
        // getWeekCalendar adds, so both mappings agree.
        if (1 == model) offset -= (weekStart.dayOfWeek - Calendar.SUNDAY) * (24 * 60 * 60 * 1000L);
        // Integer division truncates to whole weeks or days: with a Monday start, 2000-01-19 is 24
        // days after the base and 23 after the shift, giving week page 3 (starting 2000-01-17) or
        // day page 24; the int product 24*60*60*1000*7 is 604800000 and fits in an int.
        int position = (int) (1 == model ? (offset / (24 * 60 * 60 * 1000 * 7)) : (offset / (24 * 60 * 60 * 1000)));
        Logger.debug("position = " + position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_id_workadjust_banci) {
            startActivity(new Intent(this, WorkAdjustBanciListActivity.class));
        } else if (item.getItemId() == R.id.menu_id_workadjust_person) {
            startActivityForResult(new Intent(this, WorkAdjustStaffManageActivity.class), 4102);
        } else if (item.getItemId() == R.id.menu_id_workadjust_place) {
            startActivity(new Intent(this, WorkAdjustPlaceListActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /*----- ViewPager 的回调函数 -----*/
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 滑动切页后变更时间段选中效果
     */
    @Override
    public void onPageSelected(int position) {
        // Turns the page index back into a date with the same mapping the factories use, then
        // redraws the header.
        Calendar rangeCal = (1 == viewMode) ? getWeekCalendar(position) : getDayCalendar(position);
        updateDateRange(rangeCal);
    }

    public class WeekFragmentFactory extends NoOpItemBinder<Integer> {

        @Override
        public Object createView(LayoutInflater inflater, int position, Integer data) {
            Logger.debug("[week]position = " + position);
            // The week-aligned date for this page; the start and end below bracket the seven days
            // from it.
            Calendar rangeCal = getWeekCalendar(position);
            // 计算开始结束时间
            Calendar startCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();
            startCal.clear();
            startCal.setTimeInMillis(rangeCal.getTimeInMillis());
            // For the week-aligned dates that getWeekCalendar returns for non-zero pages this is
            // 0, so the range runs from rangeCal to six days later; page 3, for example, gives
            // 2000-01-17 to 2000-01-23.
            int curWeek = startCal.get(Calendar.DAY_OF_WEEK) - weekStart.dayOfWeek;// 星期从1~7
            startCal.setTimeInMillis(startCal.getTimeInMillis() - curWeek * (24 * 60 * 60 * 1000L));
            endCal.setTimeInMillis(rangeCal.getTimeInMillis());
            endCal.add(Calendar.DATE, (6 - curWeek));
            long startTime = startCal.getTimeInMillis();
            long endTime = endCal.getTimeInMillis();
            String startDateStr = DateUtils.formatMillis(startTime, "yyyy-MM-dd");
            String endDateStr = DateUtils.formatMillis(endTime, "yyyy-MM-dd");
            Logger.debug("[week]startDateStr = " + startDateStr + ", endDateStr = " + endDateStr);
            // Each page fragment receives its date range as yyyy-MM-dd strings.
            return WorkAdjustPbListFragment.newInstance(startDateStr, endDateStr);
        }

        /**
         * Nothing is rebound, because each page's dates are fixed when its fragment is created.
         */
        @Override
        public void bindView(Object view, int position, Integer data) {
        }
    }

    public class DayFragmentFactory extends NoOpItemBinder<Integer> {

        @Override
        public Object createView(LayoutInflater inflater, int position, Integer data) {
            Logger.debug("[day]position = " + position);
            String dateStr = DateUtils.formatMillis(getDayCalendar(position).getTimeInMillis(), "yyyy-MM-dd");
            Logger.debug("[day]dateStr = " + dateStr);
            // A day page uses the same date as both the start and the end of its range.
            return WorkAdjustPbListFragment.newInstance(dateStr, dateStr);
        }

        @Override
        public void bindView(Object view, int position, Integer data) {
        }
    }
}
