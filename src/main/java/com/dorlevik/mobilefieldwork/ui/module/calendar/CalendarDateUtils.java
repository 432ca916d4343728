package com.dorlevik.mobilefieldwork.ui.module.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import calendar.CalendarBean;

/**
 * 日历日期计算：一周、一月的日期列表
 */
public class CalendarDateUtils {

    /**
     * 周开始
     */
    public enum WeekStart {
        SUNDAY(Calendar.SUNDAY),
        MONDAY(Calendar.MONDAY);

        public final int dayOfWeek;

        WeekStart(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }
    }

    /**
     * 指定日期所在周的7天（周日开始）
     */
    public static List<CalendarBean> getWeekDays(Calendar date) {
        return getWeekDays(date, WeekStart.SUNDAY);
    }

    /**
     * 指定日期所在周的7天
     */
    public static List<CalendarBean> getWeekDays(Calendar date, WeekStart weekStart) {
        Calendar day = startOfWeek(date, weekStart);
        List<CalendarBean> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(toBean(day));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 指定日期所在月的日期，前后补齐为整周
     */
    public static List<CalendarBean> getMonthDays(Calendar date, WeekStart weekStart) {
        Calendar first = (Calendar) date.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) date.clone();
        last.set(Calendar.DAY_OF_MONTH, date.getActualMaximum(Calendar.DAY_OF_MONTH));

        Calendar day = startOfWeek(first, weekStart);
        Calendar end = startOfWeek(last, weekStart);
        end.add(Calendar.DAY_OF_MONTH, 6);

        List<CalendarBean> days = new ArrayList<>();
        while (!day.after(end)) {
            days.add(toBean(day));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static Calendar startOfWeek(Calendar date, WeekStart weekStart) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int offset = (day.get(Calendar.DAY_OF_WEEK) - weekStart.dayOfWeek + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        return day;
    }

    private static CalendarBean toBean(Calendar day) {
        Calendar today = Calendar.getInstance();
        CalendarBean bean = new CalendarBean();
        bean.calendar = (Calendar) day.clone();
        bean.year = day.get(Calendar.YEAR);
        bean.monthOfYear = day.get(Calendar.MONTH) + 1;
        bean.dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        bean.dayText = String.valueOf(bean.dayOfMonth);
        bean.monthText = String.valueOf(bean.monthOfYear);
        bean.dateInfo = String.format(Locale.US, "%04d-%02d-%02d", bean.year, bean.monthOfYear, bean.dayOfMonth);
        int week = day.get(Calendar.DAY_OF_WEEK);
        bean.holiday = week == Calendar.SATURDAY || week == Calendar.SUNDAY;
        bean.today = bean.year == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return bean;
    }
}
