/*
 * Shows a date and time picker made of five numeric wheels for year, month, day, hour and minute,
 * inflated from a layout, each backed by a NumericWheelAdapter whose item index maps to a value by
 * a fixed offset. setDate and setDateMillis move the wheels to a given moment, and the getters
 * turn wheel positions back into values. When any wheel finishes scrolling, updateDayOfMonth
 * resizes the day range to the chosen month and pulls the day back if it no longer fits. A bit
 * mask in optViewType decides which wheels are visible.
 */
package com.dorlevik.rssdk.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;

import app.log2.Logger;
import res.Id;
import res.Layout;
import com.dorlevik.rssdk.view.spinnerwheel.WheelView;
import listeners.OnWheelChangedListener;
import listeners.OnWheelScrollListener;
import adapters.NumericWheelAdapter;

public class DatePickerView extends FrameLayout implements OnWheelChangedListener, OnWheelScrollListener {

    public WheelView yearWheel = null;//年份选择
    public WheelView monthWheel = null;//月份选择
    public WheelView dayWheel = null;//日期选择
    public WheelView hourWheel = null;//小时选择
    public WheelView minuteWheel = null;//分钟选择

    public NumericWheelAdapter yearAdapter = null;
    public NumericWheelAdapter monthAdapter = null;
    public NumericWheelAdapter dayAdapter = null;
    public NumericWheelAdapter hourAdapter = null;
    public NumericWheelAdapter minuteAdapter = null;

    /**
     * Visibility mask read by updateItemVisibility. The default 0xfff00 has full nibbles for year,
     * month and day but zero nibbles for hour and minute, so only the date wheels show until
     * setOptViewType changes it. The field initializer runs before the constructor body, so this
     * default is already in place when the constructor calls updateItemVisibility.
     */
    public long optViewType = 0xfff00L;

    public DatePickerView(Context context,AttributeSet attrs) {
        super(context,attrs);

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflates the layout into this view; the findViewById lookups below only find the wheels
        // after this has run.
        View.inflate(getContext(), Layout.date_timepicker_layout, this);

        yearWheel = findViewById(Id.date_timepick_year);
        monthWheel = findViewById(Id.date_timepick_month);
        dayWheel = findViewById(Id.date_timepick_day);
        hourWheel = findViewById(Id.date_timepick_hour);
        minuteWheel = findViewById(Id.date_timepick_minute);

        // 根据位掩码更新UI
        updateItemVisibility();

        // set year
        yearAdapter = new NumericWheelAdapter(getContext(), 1901, 2049);
        // Year index 0 stands for 1901 and the range ends at 2049, so setDate subtracts 1901 and
        // getYear adds it back.
        yearWheel.setViewAdapter(yearAdapter);

        yearAdapter.setItemResource(Layout.date_timepicker_item_layout);
        yearAdapter.setItemTextResource(Id.date_timepicker_item_text);
        yearAdapter.setTextTypeface(Typeface.DEFAULT);

        yearWheel.setCyclic(true);
        yearWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);

        // set month
        monthAdapter = new NumericWheelAdapter(
                getContext(), 1, 12, "%02d月");
        monthWheel.setViewAdapter(monthAdapter);

        monthAdapter.setItemResource(Layout.date_timepicker_item_layout);
        monthAdapter.setItemTextResource(Id.date_timepicker_item_text);
        monthAdapter.setTextTypeface(Typeface.DEFAULT);

        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(this);
        monthWheel.addScrollingListener(this);

        // set day
        dayAdapter = new NumericWheelAdapter(getContext(), 1, 31, "%02d日");
        dayWheel.setViewAdapter(dayAdapter);

        dayAdapter.setItemResource(Layout.date_timepicker_item_layout);
        dayAdapter.setItemTextResource(Id.date_timepicker_item_text);
        dayAdapter.setTextTypeface(Typeface.DEFAULT);

        dayWheel.setCyclic(true);
        // The day wheel gets only a scrolling listener. Its 1 to 31 range is narrowed later by
        // setDate and updateDayOfMonth to the real month length.
        dayWheel.addScrollingListener(this);

        // set hour
        hourAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d时");
        hourWheel.setViewAdapter(hourAdapter);

        hourAdapter.setItemResource(Layout.date_timepicker_item_layout);
        hourAdapter.setItemTextResource(Id.date_timepicker_item_text);
        hourAdapter.setTextTypeface(Typeface.DEFAULT);

        hourWheel.setCyclic(true);
        hourWheel.addScrollingListener(this);

        // set minute
        minuteAdapter = new NumericWheelAdapter(getContext(), 0, 59, "%02d分");
        minuteWheel.setViewAdapter(minuteAdapter);

        minuteAdapter.setItemResource(Layout.date_timepicker_item_layout);
        minuteAdapter.setItemTextResource(Id.date_timepicker_item_text);
        minuteAdapter.setTextTypeface(Typeface.DEFAULT);

        minuteWheel.setCyclic(true);
        minuteWheel.addScrollingListener(this);

        // Starts on the current time, which also trims the day range to the current month's
        // length.
        setDateMillis(System.currentTimeMillis());
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel
     *            the wheel view whose state has changed
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        Logger.debug("onScrollingFinished.");
        // Runs when any of the five wheels stops, since each one registers this view as its scroll
        // listener. For example, moving from 31 March to February 2023 gives 28 days, so the day
        // is clamped to 28.
        updateDayOfMonth();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the year and month wheels register this changing listener, and it only logs.
        Logger.debug("oldValue = " + oldValue + ", newValue = " + newValue);
    }

    public final void setViewVisible(View v, boolean visible) {
        // GONE hides the wheel and also frees its space in the layout.
        v.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDate(int year, int month, int day, int hour, int minute) {
        yearWheel.setCurrentItem(year - 1901);
        // Month and day wheels are zero-based, so month 1 is index 0.
        monthWheel.setCurrentItem(month - 1);

        // 根据当前的年月更新day的条目数量
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // DATE is set to 1 so that a current day such as the 31st cannot roll the calendar into
        // the next month before the maximum is read.
        calendar.set(Calendar.DATE, 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Example: setDate(2024, 2, 30, 8, 5) gives maxDays 29, so proofDate is 29 and the day
        // wheel is set to index 28.
        int proofDate = day > maxDays ? maxDays : day;

        if(maxDays != -1) {
            dayAdapter.setMaxValue(maxDays);
        }
        dayWheel.setCurrentItem(proofDate - 1);

        // Hour and minute ranges start at 0, so their values are used directly as indices.
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    /**
     * 设置日期
     *
     * @param dateMillis 毫秒时间戳
     */
    public void setDateMillis(long dateMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month that setDate
        // expects.
        setDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }

    /**
     * 设置日期变更监听
     *
     * @param listener 监听器
     */
    public void setDateChangedListener(DateChangedListener listener) {

    }

    /**
     * 更新day
     */
    public void updateDayOfMonth() {
        // 根据当前的年月更新day的条目数量
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, getYear());
        calendar.set(Calendar.MONTH, getMonthOfYear() - 1);
        calendar.set(Calendar.DATE, 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // This reads the day from the wheel index before setMaxValue changes the adapter's range.
        int oldVal = getDayOfMonth();
        int proofDate = oldVal > maxDays ? maxDays : oldVal;
        if(maxDays != -1) {
            dayAdapter.setMaxValue(maxDays);
        }
        dayWheel.setCurrentItem(proofDate - 1);
    }

    public int getDayOfMonth() {
        return dayWheel.getCurrentItem() + 1;
    }

    public int getHourOfDay() {
        return hourWheel.getCurrentItem();
    }

    public int getMinute() {
        return minuteWheel.getCurrentItem();
    }

    public int getMonthOfYear() {
        return monthWheel.getCurrentItem() + 1;
    }

    public int getYear() {
        return yearWheel.getCurrentItem() + 1901;
    }

    public interface DateChangedListener {
    }

    /**
     * 设置配置中具体显示的项
     *
     * @param optViewType 位掩码，每4个bit位依次对应年月日时分（最高组为年），
     * 某组4bit全为1（f）时显示对应项，否则隐藏
     */
    public void setOptViewType(long optViewType) {
        this.optViewType = optViewType;

        updateItemVisibility();
    }

    /**
     * 根据位掩码选择项目
     */
    public final void updateItemVisibility() {
        // Each check needs all four bits of its nibble. For example, 0xfff0f shows year, month,
        // day and minute but hides hour, and a nibble of 0x8 still hides its wheel.
        setViewVisible(yearWheel, (optViewType & 0xf0000) == 0xf0000);
        setViewVisible(monthWheel, (optViewType & 0xf000) == 0xf000);
        setViewVisible(dayWheel, (optViewType & 0xf00) == 0xf00);
        setViewVisible(hourWheel, (optViewType & 0xf0) == 0xf0);
        setViewVisible(minuteWheel, (optViewType & 0xf) == 0xf);
    }
}
