/*
 * A custom Android layout that lets the user pick a Monday-to-Sunday week from any month between
 * January of last year and the current month. Setup builds the month records once, and picking a
 * month rebuilds the week records, the week labels and the week picker's range for that month,
 * selecting its first week. The pickers, the arrow buttons and selectCurrentWeek all go through
 * populateWeekPicker and updateSelectedWeek, which keep the stored start date and the shown label
 * matched to the shared weeks and weekLabels. The arrow handlers and the picker listeners notify
 * the registered listeners; the public move methods notify no listener.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.utils.NumberPicker;

import app.log2.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkWeekPicker extends RelativeLayout {
    private LinearLayout weekPickerLayout;
    private TextView monthText;
    private TextView dateText;
    private TextView arrowLeft;
    private TextView arrowRight;
    private NumberPicker monthPicker;
    private NumberPicker weekPicker;
    /**
     * MonthInfo records, oldest first, built once by buildMonths; the month picker's value is an
     * index into this list and into monthLabels.
     */
    private List months = null;
    /**
     * WeekInfo records for the month currently shown, rebuilt by every populateWeekPicker call, so
     * an index taken before a month change is not valid after it.
     */
    private List weeks = null;
    private String[] monthLabels;
    /**
     * Labels parallel to weeks in the form "MM-dd ~ MM-dd"; the week picker's value indexes both.
     */
    private String[] weekLabels;
    /**
     * Monday of the selected week as "yyyy-MM-dd"; updateSelectedWeek sets it.
     */
    private String selectedFirstDateOfWeek;
    private OnPreviousNextListener onPreviousNextListener;
    private OnChangedListener onChangedListener;

    public WorkWeekPicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.work_week_picker,
                this);
        // Views must be bound before setupPickers, because setupPickers configures the pickers and
        // calls updateSelectedWeek, which writes to dateText.
        bindViews();
        setupPickers();
    }

    private void bindViews() {
        monthText = findViewById(R.id.week_picker_month_txt);
        dateText = findViewById(R.id.week_picker_date_txt);
        monthPicker = findViewById(R.id.week_picker_month);
        weekPicker = findViewById(R.id.week_picker_date);
        weekPickerLayout = findViewById(R.id.week_picker);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);

        // Each arrow moves first and notifies afterwards, so a listener that reads
        // getSelectedFirstDateOfWeek sees the new week.
        arrowLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToPreviousWeek();

                if (onPreviousNextListener != null) {
                    onPreviousNextListener.onPreviousNext();
                }
            }
        });
        arrowRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                moveToNextWeek();

                if (onPreviousNextListener != null) {
                    onPreviousNextListener.onPreviousNext();
                }
            }
        });

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger.debug("mMonthPicker: ", "newVal: " + newVal + ", " + monthLabels[newVal] + ", oldVal: " + oldVal + ", " + monthLabels[oldVal]);
                monthText.setText(monthLabels[newVal]);
                // Rebuilding the weeks also resets the week picker to the first week of the new
                // month, so the earlier week choice is lost.
                populateWeekPicker(newVal);

                if (null != onChangedListener) {
                    onChangedListener.onChanged();
                }
            }
        });

        weekPicker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger.debug("mWeekPicker: , newVal: " + newVal + ", oldVal: " + oldVal);
                updateSelectedWeek(newVal);

                if (null != onChangedListener) {
                    onChangedListener.onChanged();
                }
            }
        });

    }


    /**
     * Reports the week picker layout's visibility, not the visibility of this whole view.
     */
    public boolean getPickerVisible() {
        return weekPickerLayout.getVisibility() == VISIBLE;
    }

    public String  getSelectedFirstDateOfWeek() {
        return selectedFirstDateOfWeek;
    }


    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    public void setOnPreviousNextListener(OnPreviousNextListener onPreviousNextListener) {
        this.onPreviousNextListener = onPreviousNextListener;
    }

    /**
     * GONE hides the picker row and also removes the space it takes up in the layout.
     */
    public void setPickerVisible(boolean visible) {
        weekPickerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void moveToNextWeek() {
        int weekIndex = weekPicker.getValue();
        int monthIndex = monthPicker.getValue();

        // The last week of the month was reached, so the move crosses into the next month, and
        // populateWeekPicker selects that month's first week; past the newest month it wraps to
        // the oldest.
        if (weekIndex == weeks.size() - 1) {
            if (monthIndex == monthLabels.length - 1) {
                populateWeekPicker(0);
                monthPicker.setValue(0);
            } else {
                monthIndex = monthIndex + 1;
                populateWeekPicker(monthIndex);
                monthPicker.setValue(monthIndex);
            }
        } else {
            weekPicker.setValue(weekIndex + 1);
            updateSelectedWeek(weekIndex + 1);
        }
    }

    public void moveToPreviousWeek() {
        int monthIndex = monthPicker.getValue();
        int weekIndex = weekPicker.getValue();

        // Going back from the first week moves to the previous month, or wraps from the oldest
        // month to the newest, and then selects that month's last week.
        if (weekIndex == 0) {
            if (monthIndex == 0) {
                monthPicker.setValue(monthLabels.length - 1);
                populateWeekPicker(monthLabels.length - 1);
            } else {
                monthPicker.setValue((monthIndex - 1));
                populateWeekPicker(monthIndex - 1);
            }
            // weekLabels is read only after populateWeekPicker has rebuilt it, so its length is
            // the week count of the month just chosen, not of the month left behind.
            weekPicker.setValue((weekLabels.length - 1));
            updateSelectedWeek(weekLabels.length - 1);
            weekPicker.invalidate();

        } else {
            weekPicker.setValue((weekIndex - 1));
            updateSelectedWeek(weekIndex - 1);
            weekPicker.invalidate();
        }
    }

    /**
     * The last entry in months is always the current month, because buildMonths stops at the first
     * day of the next month.
     */
    public void selectCurrentWeek() {
        int thisMonthIndex = months.size() - 1;
        monthPicker.setValue(thisMonthIndex);
        populateWeekPicker(thisMonthIndex);

        Calendar cal = Calendar.getInstance();

        // These week settings (Monday first, a one-day first week) match getMaxWeekOfYear, so the
        // WEEK_OF_MONTH found here lies within the week count built for this month. For example,
        // if the month starts on a Sunday, that Sunday is week 1 and the Monday after it starts
        // week 2, which is index 1.
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(1);
        cal.setTime(new Date());
        int thisWeekIndex = (cal.get(Calendar.WEEK_OF_MONTH)) - 1;
        Logger.debug("thisWeek: " + cal.get(Calendar.WEEK_OF_MONTH));
        weekPicker.setValue(thisWeekIndex);
        updateSelectedWeek(thisWeekIndex);
    }

    /**
     * The month picker's range is 0 to size minus 1 with the "yyyy-MM" labels shown; setup starts
     * on the oldest month, not the current one.
     */
    private void setupPickers() {
        buildMonths();

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthLabels.length - 1);
        monthPicker.setDisplayedValues(monthLabels);
        monthPicker.setValue(0);
        populateWeekPicker(0);
    }

    /**
     * Produces 12 plus the current month's number entries, from January of last year through the
     * current month. In the third month of a year, for example, that is 12 + 3 = 15 months.
     */
    private void buildMonths() {
        Calendar cal;
        Date firstDateOfNextMonth, dateParseFirstDay;
        String monthLabel;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatYearMonth = new SimpleDateFormat("yyyy-MM");

        cal = Calendar.getInstance();
        cal.setTime(new Date());

        int lastYear = cal.get(Calendar.YEAR) - 1;
        months = new ArrayList();

        // months are listed up until the first day of the month after
        // the current date
        firstDateOfNextMonth = getFirstDayOfNextMonth(cal.getTime());

        try {
            dateParseFirstDay = dateFormat.parse(lastYear + "-01-01");

        } catch (ParseException e) {
            e.printStackTrace();
            dateParseFirstDay = null;
        }

        // set calendar to January 1st of last year
        cal.setTime(dateParseFirstDay);

        // The loop adds one month per pass; cal always sits on the first of a month, so the strict
        // before() test stops right after the current month.
        while (cal.getTime().before(firstDateOfNextMonth)) {
            monthLabel = dateFormatYearMonth.format(cal.getTime());
            MonthInfo monthInfo = new MonthInfo();
            monthInfo.setFirstDayOfMonth(getFirstDayOfMonth(cal.getTime()));
            monthInfo.setLastDayOfMonth(getLastDayOfMonth(cal.getTime()));
            monthInfo.setFirstWeek(getWeekOfYear(monthInfo.getFirstDayOfMonth()));
            monthInfo.setLastWeek(getWeekOfYear(monthInfo.getLastDayOfMonth()));
            // The week count is the number of Monday-started weeks that touch the month, at least
            // partly, with a one-day minimum for the first week; a 31-day month that starts on a
            // Sunday spans 6 weeks.
            monthInfo.setWeekCount(getMaxWeekOfYear(cal.getTime()));
            monthInfo.setYear(cal.get(Calendar.YEAR));
            monthInfo.setMonthLabel(monthLabel);
            months.add(monthInfo);
            cal.add(Calendar.MONTH, 1);
        }

        monthLabels = new String[months.size()];

        for (int i = 0; i < months.size(); i++) {
            MonthInfo monthInfo = (MonthInfo) months.get(i);
            monthLabels[i] = monthInfo.getMonthLabel();
        }


    }


    /**
     * For each week j, this derives the week-of-year number as the month's first week plus j and
     * resolves it within monthInfo's year to a Monday start and a Sunday end.
     */
    private void populateWeekPicker(int monthIndex) {
        MonthInfo monthInfo = (MonthInfo) months.get(monthIndex);

        weekLabels = null;
        weeks = new ArrayList();

        weekLabels = new String[monthInfo.getWeekCount()];

        for (int j = 0; j < monthInfo.getWeekCount(); j++) {
            WeekInfo weekInfo = new WeekInfo();
            weekInfo.setStartDate(getWeekStartDate(monthInfo.getYear(), monthInfo.getFirstWeek() + j));
            weekInfo.setEndDate(getWeekEndDate(monthInfo.getYear(), monthInfo.getFirstWeek() + j));
            weekInfo.setWeekNumber((j + 1));
            weeks.add(weekInfo);
            // substring(5) removes the "yyyy-" prefix from each "yyyy-MM-dd" date, so the label
            // shows only month and day.
            weekLabels[j] = (weekInfo.getStartDate().substring(5, weekInfo.getStartDate().length())) + " ~ "
                    + weekInfo.getEndDate().substring(5, weekInfo.getEndDate().length());
        }

        // The range is set before the displayed values, and the value is reset to 0, because the
        // new month can have fewer weeks than the old one and the old value could fall out of
        // range.
        weekPicker.setMinValue(0);
        weekPicker.setMaxValue(weekLabels.length - 1);
        weekPicker.setDisplayedValues(weekLabels);
        weekPicker.setValue(0);
        weekPicker.invalidate();
        updateSelectedWeek(0);
    }


    /**
     * This method calculates the first day of the month of the specified date.
     * For example: date param: 2015-07-29 result: 2015-07-01
     *
     * @param date The date to calculate the first day of the month from.
     * @return The first day of the month.
     */
    private Date getFirstDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        int month, year;

        cal.setTime(date);

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

        // Only year, month and day are replaced; the time of day comes from the current moment,
        // and callers here use the result only through calendar fields or formatting.
        cal.set(year, month, 1);

        return cal.getTime();

    }

    /**
     * This method calculates the first day of the next month of the specified
     * date. For example: date param: 2015-07-29 result: 2015-08-01
     *
     * @param date The date to calculate the first day of the next month from.
     * @return The first of the next month.
     */
    private Date getFirstDayOfNextMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        int month, year;

        cal.setTime(date);

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

        cal.set(year, month, 1);
        cal.add(Calendar.MONTH, 1);

        return cal.getTime();

    }

    /**
     * This method formats a date to "yyyy-MM-dd" string format.
     *
     * @param date The date to format.
     * @return The date string.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);

    }

    /**
     * This method determines the last day of the month, taking into account
     * leap years.
     *
     * @param date The date to calculate the last day of the month from.
     * @return The last day of the month as a Date.
     */
    private Date getLastDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        int month, year;

        cal.setTime(date);

        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

        cal.set(year, month, 1);
        // roll changes the day without carrying into the month, so rolling day 1 back by one wraps
        // to the month's last day, for example day 30 in a 30-day month or day 29 in a leap-year
        // February.
        cal.roll(Calendar.DAY_OF_MONTH, -1);

        return cal.getTime();

    }

    /**
     * Takes the highest WEEK_OF_MONTH of the date's month under Monday-first weeks with a one-day
     * minimum for the first week; buildMonths uses this as the month's week count.
     */
    private int getMaxWeekOfYear(Date date) {
        Calendar firstDayOfWeek = Calendar.getInstance();
        firstDayOfWeek.setFirstDayOfWeek(Calendar.MONDAY); // Sunday==1,..
        // Saturday==7
        firstDayOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        firstDayOfWeek.setMinimalDaysInFirstWeek(1);
        firstDayOfWeek.setTime(date);
        firstDayOfWeek.setFirstDayOfWeek(Calendar.MONDAY);

        return firstDayOfWeek.getActualMaximum(Calendar.WEEK_OF_MONTH);

    }


    /**
     * Uses the same Monday-first, one-day-minimum rules as the week count, so populateWeekPicker
     * can add week offsets to this number.
     */
    private int getWeekOfYear(Date date) {
        Calendar firstDayOfWeek = Calendar.getInstance();
        firstDayOfWeek.setFirstDayOfWeek(Calendar.MONDAY); // Sunday==1,..
        // Saturday==7
        firstDayOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        firstDayOfWeek.setMinimalDaysInFirstWeek(1);
        firstDayOfWeek.setTime(date);

        return firstDayOfWeek.get(Calendar.WEEK_OF_YEAR);

    }

    private String getWeekEndDate(int year, int week) {

        // Years below 1900 or above 9999 throw a NullPointerException with a message naming that
        // range; the year range built here stays well inside it.
        if ((year < 1900) || (year > 9999)) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        Calendar firstDayOfWeek = Calendar.getInstance();
        firstDayOfWeek.setFirstDayOfWeek(Calendar.MONDAY); // Sunday==1,..
        // Saturday==7
        firstDayOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        firstDayOfWeek.setMinimalDaysInFirstWeek(1);
        firstDayOfWeek.set(Calendar.YEAR, year);
        firstDayOfWeek.set(Calendar.WEEK_OF_YEAR, week);

        return formatDate(firstDayOfWeek.getTime());

    }

    /**
     * Resolves YEAR, WEEK_OF_YEAR and a Monday DAY_OF_WEEK into a date, then formats it as
     * "yyyy-MM-dd"; the selected start date and the left half of each label come from this.
     */
    private String getWeekStartDate(int year, int week) {

        if ((year < 1900) || (year > 9999)) {
            throw new NullPointerException("年度必须大于等于1900年小于等于9999年");
        }

        Calendar firstDayOfWeek = Calendar.getInstance();
        firstDayOfWeek.setFirstDayOfWeek(Calendar.MONDAY); // Sunday==1,..
        // Saturday==7
        firstDayOfWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        firstDayOfWeek.setMinimalDaysInFirstWeek(1);
        firstDayOfWeek.set(Calendar.YEAR, year);
        firstDayOfWeek.set(Calendar.WEEK_OF_YEAR, week);

        return formatDate(firstDayOfWeek.getTime());

    }

    /**
     * The index must be valid for the current weeks and weekLabels; the callers pass 0, a picker
     * value, or a neighbour computed from the current week count.
     */
    private void updateSelectedWeek(int newWeekIndex) {
        this.selectedFirstDateOfWeek = ((WeekInfo) weeks.get(newWeekIndex)).getStartDate();
        dateText.setText(weekLabels[newWeekIndex]);
    }


    /**
     * Holds one month's boundary dates, the week-of-year of its first and last day, its week
     * count, its year and its "yyyy-MM" label; each setter returns the value it stored.
     */
    private class MonthInfo {


        private Date firstDayOfMonth;
        private Date lastDayOfMonth;
        private String monthLabel;
        private int firstWeek;
        private int lastWeek;
        private int weekCount;
        private int year;

        public Date getFirstDayOfMonth() {
            return this.firstDayOfMonth;
        }

        public Date setFirstDayOfMonth(Date firstDayOfMonth) {
            this.firstDayOfMonth = firstDayOfMonth;
            return this.firstDayOfMonth;
        }

        public Date getLastDayOfMonth() {
            return this.lastDayOfMonth;
        }

        public Date setLastDayOfMonth(Date lastDayOfMonth) {
            this.lastDayOfMonth = lastDayOfMonth;
            return this.lastDayOfMonth;
        }

        public int getFirstWeek() {
            return this.firstWeek;
        }

        public int setFirstWeek(int firstWeek) {
            this.firstWeek = firstWeek;
            return this.firstWeek;
        }

        public int setLastWeek(int lastWeek) {
            this.lastWeek = lastWeek;
            return this.lastWeek;
        }

        public int setWeekCount(int weekCount) {
            this.weekCount = weekCount;
            return this.weekCount;
        }

        public int getWeekCount() {
            return this.weekCount;
        }

        public int setYear(int year) {
            this.year = year;
            return this.year;
        }

        public int getYear() {
            return this.year;
        }

        public String getMonthLabel() {
            return this.monthLabel;
        }

        public String setMonthLabel(String monthLabel) {
            this.monthLabel = monthLabel;
            return this.monthLabel;
        }

    }

    /**
     * Holds one week's Monday and Sunday as "yyyy-MM-dd" strings plus its 1-based position within
     * its month.
     */
    private class WeekInfo {
        private String startDate;

        private String endDate;
        private int weekNumber;

        public String getStartDate() {
            return this.startDate;
        }

        public String setStartDate(String startDate) {
            this.startDate = startDate;
            return startDate;
        }

        public String getEndDate() {
            return this.endDate;
        }

        public String setEndDate(String endDate) {
            this.endDate = endDate;
            return this.endDate;
        }

        public int setWeekNumber(int weekNumber) {
            this.weekNumber = weekNumber;
            return this.weekNumber;
        }

    }

    /**
     * Called after an arrow click has already moved the selection.
     */
    public interface OnPreviousNextListener {
        void onPreviousNext();
    }

    /**
     * Called after the user changes either picker, once the selected week has been updated.
     */
    public interface OnChangedListener {
        void onChanged();
    }
}
