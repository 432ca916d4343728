/*
 * Shows a bottom-anchored dialog for picking one date on a month-paged calendar, with a switch
 * whose position is sent along with the picked date. Each pager page is one month counted from
 * January 2000, so page = (year - 2000) * 12 + month, and MonthPageFactory turns a page index back
 * into that month's CalendarMonthFragment and wires its taps back here. onDateSelected passes the
 * date and switch state to the host activity, if it implements WorkAdjustCalendarListener, then
 * closes the dialog. The week-start setting arrives through the newInstance arguments and is read
 * in onCreate before any page is built.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.calendar.DateSelectListener;
import app.common.AppConfig;
import app.adapter.ItemViewBinder;
import app.log2.Logger;
import app.util.DateUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseDialogFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarDateUtils;
import com.dorlevik.mobilefieldwork.ui.module.calendar.adapter.CalendarMonthPagerAdapter;
import com.dorlevik.mobilefieldwork.ui.module.calendar.fragment.CalendarMonthFragment;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarWeekLabelLayout;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import contract.WorkAdjustCalendarListener;

import java.util.Calendar;

/**
 * 排班-新增排班 - “调整休息和工作日”日期选择对话框
 */
public class WorkAdjustCalendarFragment extends WqbBaseDialogFragment implements DateSelectListener, ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView monthLabel = null;
    public Switch stateSwitch = null;
    public CalendarWeekLabelLayout weekLabelLayout = null;
    public ViewPager monthPager = null;
    public CalendarMonthPagerAdapter monthPagerAdapter = null;

    /**
     * Set in onAttach only when the host activity implements the listener.
     */
    public WorkAdjustCalendarListener dateSetListener = null;
    /**
     * 1 when the switch is checked, 0 otherwise; sent with the picked date in onDateSelected.
     */
    public int state = 0;
    /**
     * Week-start setting read from the arguments in onCreate and handed to every month page the
     * factory builds.
     */
    public CalendarDateUtils.WeekStart calendarInfo = null;

    public WorkAdjustCalendarFragment() {
        super();
    }

    /**
     * Use this rather than the constructor: the argument bundle is kept across fragment
     * re-creation, and onCreate reads calendarInfo back from it.
     */
    public static WorkAdjustCalendarFragment newInstance(CalendarDateUtils.WeekStart calendarInfo) {
        WorkAdjustCalendarFragment fragment = new WorkAdjustCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConfig.firstDayInWeekKey, calendarInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        if (context instanceof WorkAdjustCalendarListener) {
            this.dateSetListener = (WorkAdjustCalendarListener) context;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        state = isChecked ? 1 : 0;
        Logger.debug("mState = " + state);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.work_adjust_dateinfo_dialog_today_img) {
            Calendar calendar = Calendar.getInstance();
            // Same page numbering as onCreateView; for June 2024 this is (2024 - 2000) * 12 + 5 =
            // 293.
            final int monthNum = ((calendar.get(Calendar.YEAR) - 2000) * 12) + calendar.get(Calendar.MONTH);
            monthPager.setCurrentItem(monthNum);
            final Calendar creatCalendar = calendar;
            // Scrolling is posted 300 ms later so the pager has moved to the page before its month
            // fragment is fetched from the adapter and told to show today.
            runDelayedOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((CalendarMonthFragment) monthPagerAdapter.instantiateItem(monthPager, monthNum)).scrollToDate(creatCalendar);
                }
            }, 300);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate.");
        if (getArguments() != null) {
            calendarInfo = (CalendarDateUtils.WeekStart) getArguments().getSerializable(AppConfig.firstDayInWeekKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debug("onCreateView.");
        View view = inflater.inflate(R.layout.work_adjust_dateinfo_dialog_layout, container);

        monthLabel = ViewFinder.findView(view, R.id.work_adjust_dateinfo_dialog_month_tv);
        stateSwitch = ViewFinder.findView(view, R.id.work_adjust_dateinfo_dialog_state_switch);
        weekLabelLayout = ViewFinder.findView(view, R.id.calender_listview_week_label_layout);

        ViewFinder.findViewWithClick(view, R.id.work_adjust_dateinfo_dialog_today_img, this);

        monthPager = ViewFinder.findView(view, R.id.work_adjust_dateinfo_dialog_viewpager);

        // Pages are built on demand by MonthPageFactory, which reads calendarInfo, so onCreate
        // must already have run.
        monthPagerAdapter = new CalendarMonthPagerAdapter(getChildFragmentManager(), inflater, new MonthPageFactory(this));
        monthPager.setAdapter(monthPagerAdapter);
        Calendar calendar  = Calendar.getInstance();
        int monthNum = ((calendar.get(Calendar.YEAR) - 2000) * 12) + calendar.get(Calendar.MONTH);
        // Opens on the current month; index 0 is January 2000, so earlier months have no page.
        monthPager.setCurrentItem(monthNum);
        // 添加一个页面改变事件 监听器
        monthPager.addOnPageChangeListener(this);

        stateSwitch.setOnCheckedChangeListener(this);

        // 当前选择的时间
        String selDateInfo = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM");
        // Needed because the page listener is added after the initial setCurrentItem, so
        // onPageSelected does not fill the label for the first page.
        monthLabel.setText(selDateInfo);

        Window window = getDialog().getWindow();
        // requestFeature has to come before the dialog's content is set, which DialogFragment does
        // only after onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Animation and bottom gravity apply to the window; the width set here is replaced by the
        // exact pixel size in onStart.
        window.getAttributes().windowAnimations = R.style.RsDialogFragmentAnimationBottom;
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 星期布局将屏幕削平均分成7段；因此日期也均分七段，日历控件每行正好为7列。
        window.setAttributes(wlp);

        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Calendar calendar  = Calendar.getInstance();
        // Inverse of the page numbering, relying on the lenient Calendar: page 293 gives year 2000
        // + 294 / 12 = 2024 and month 294 % 12 - 1 = 5 (June); page 299 gives year 2025 and month
        // -1, which the calendar rolls back to December 2024.
        int yearDValue = (position + 1) / 12;
        int monthNum = (position + 1) % 12;
        calendar.clear();
        calendar.set(Calendar.YEAR, 2000 + yearDValue);
        calendar.set(Calendar.MONTH, monthNum - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 1);

        String selDateInfo = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM");
        monthLabel.setText(selDateInfo);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Cell size is one seventh of the screen width after taking rs_large off both sides, plus
        // 0.5 for rounding; for a 1080 px screen and a 20 px rs_large, (1080 - 40) / 7 + 0.5 ≈
        // 149.1.
        float itemHeight = (dm.widthPixels - (getResources().getDimension(R.dimen.rs_large) * 2)) / 7f + 0.5f;
        float itemOffset = getResources().getDimension(R.dimen.rs_large) * 2;
        float itemFixOffset = ScreenUtils.dpToPx(getActivity(), 16);

        Logger.debug("dm.widthPixels = " + dm.widthPixels + ", itemWidth = " + itemHeight);

        // Height fits seven and a half cells plus the two rs_large paddings and 16 dp; with the
        // numbers above, 149.1 * 7.5 + 40 ≈ 1158 px plus 16 dp. This overrides the width and
        // height from onCreateView's layout params.
        win.setLayout(dm.widthPixels, (int) (itemHeight * 7.5d + itemOffset + itemFixOffset));
        win.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /**
     * Builds each month page for the pager adapter; as an inner class it reads the outer
     * calendarInfo, so every page uses the week start from the arguments.
     */
    @SuppressWarnings("rawtypes")
    public class MonthPageFactory implements ItemViewBinder {

        public DateSelectListener listener = null;

        public MonthPageFactory(DateSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public Object createView(LayoutInflater inflater, int pageIndex, Object data) {
            Calendar calendar = Calendar.getInstance();
            // Same index-to-month conversion as onPageSelected; each page is anchored on the 1st
            // of its month at 01:00.
            int yearDValue = (pageIndex + 1) / 12;
            int monthNum = (pageIndex + 1) % 12;
            calendar.clear();
            calendar.set(Calendar.YEAR, 2000 + yearDValue);
            calendar.set(Calendar.MONTH, monthNum - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 1);
            return CalendarMonthFragment.newInstance(calendar, calendarInfo);
        }

        /**
         * Routes the page's date taps to the stored listener, which is this dialog, so they arrive
         * in onDateSelected.
         */
        @Override
        public void bindView(Object viewHolder, int position, Object data) {
            ((CalendarMonthFragment) viewHolder).setSelectionListener(listener);
        }
    }

    /**
     * Called by a month page when a date is tapped; the dialog closes after this whether or not a
     * listener exists, so without one the pick is dropped.
     */
    @Override
    public void onDateSelected(Calendar calendar) {
        Logger.debug("dateInfoStr = " + DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));

        if (dateSetListener != null) {
            dateSetListener.onDateSet4WorkAdjustCalendar(calendar, state);
        }
        dismiss();
    }
}
