/*
 * Adds string-based date helpers on top of app.util.DateUtils: padding, parsing, comparisons,
 * relative-day labels, day arithmetic and substring extraction from "yyyy-MM-dd HH:mm:ss" text.
 * Several methods catch parse exceptions, print the stack trace and return a default instead of
 * throwing. The substring helpers rely on fixed character positions in that format.
 */
package app.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils extends app.util.DateUtils {
    public static String twoDigit(int number){
        // Pads single digits only: 7 gives "07" and 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    @Deprecated
    public static Calendar parseCalendar(String str, String pattern) {
        // On a parse failure the calendar keeps the current time, so callers cannot tell bad input
        // from now.
        Calendar calendar = Calendar.getInstance();
        try {
            DateFormat dateFormat = new SimpleDateFormat(pattern);
            Date d = dateFormat.parse(str);
            calendar.setTime(d);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return calendar;
    }

    public static String formatTime(int hour, int minute, int second) {
        StringBuilder sb = new StringBuilder();
        sb.append(twoDigit(hour));
        sb.append(":");
        sb.append(twoDigit(minute));
        // Passing -1 as second omits the seconds part: (9, 5, -1) gives "09:05" and (9, 5, 7)
        // gives "09:05:07".
        if (second != -1) {
            sb.append(":");
            sb.append(twoDigit(second));
        }
        return sb.toString();
    }

    public static boolean isBefore(String one, String two, String pattern) {
        // Defaults to true, so equal times and unparsable input both report true.
        boolean result = true;
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            Date d1 = dateFormat.parse(one);
            Date d2 = dateFormat.parse(two);
            long diff = d2.getTime() - d1.getTime();
            if (diff < 0) result = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String formatRelativeDay(String dateTime) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = dateFormat.parse(dateTime);
            long target = d.getTime();

            Calendar calendar = Calendar.getInstance();
            // today becomes the milliseconds elapsed since local midnight; at 14:30:00 that is
            // 52,200,000.
            long today = 0;
            today += calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
            today += calendar.get(Calendar.MINUTE) * 60;
            today += calendar.get(Calendar.SECOND);
            today *= 1000;
            long now = calendar.getTimeInMillis();
            long duration = now - target;
            // An age shorter than the time since midnight means the date is today, so HH:mm is
            // shown. The next two 24-hour windows give "昨天" and "前天", and older dates give MM-dd.
            // At 10:00, a target from 20:00 the day before is 14h old: past 10h but within 34h, so
            // the result is "昨天".
            if (duration < today) {
                return dateTime.substring(11, 16);
            } else if (duration < today + 24 * 60 * 60 * 1000) {
                return "昨天";
            } else if (duration < today + 2 * 24 * 60 * 60 * 1000) {
                return "前天";
            } else {
                return dateTime.substring(5, 10);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String addDays(String date, int step, String outPattern) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date fromDate = null;
        try {
            fromDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(fromDate);
        // The lenient calendar normalizes a day past month end, so day 30 of a 31-day month plus 3
        // becomes day 2 of the next month.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + step);

        return new SimpleDateFormat(outPattern).format(c.getTime());
    }

    /**
     * 输入两个时间单位为天
     * @param fromDate yyyy-MM-dd HH:mm:ss
     * @param toDate yyyy-MM-dd HH:mm:ss
     * @return 两个字符串时间中相差的天数(保留半天)
     */
    @Deprecated
    public static double dayHourDiff(String fromDate, String toDate) {
        double hourDiff = 0;
        double dayDiff = 0;
        double day = 00;
        DateFormat formatterDay = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat formatterHour = new SimpleDateFormat("HH:mm:ss");
        try {
            Date fromDay = formatterDay.parse(fromDate.split(" ")[0]);
            Date toDay = formatterDay.parse(toDate.split(" ")[0]);
            long dayM = toDay.getTime() - fromDay.getTime();
            // The long division drops partial days before the value is stored as a double, and
            // spans of zero or less are clamped to 0.
            dayDiff = dayM / (24 * 60 * 60 * 1000);
            if (dayDiff <= 0) {
                dayDiff = 0;
            }

            Date fromHour = formatterHour.parse(fromDate.split(" ")[1]);
            Date toHour = formatterHour.parse(toDate.split(" ")[1]);
            // Both times parse against the same base day, so only the clock difference counts.
            // 08:00 to 13:30 is 5 whole hours and adds a full day; 08:00 to 11:59 is 3 hours and
            // adds a half.
            long hourM = toHour.getTime() - fromHour.getTime();
            hourDiff = hourM / (60 * 60 * 1000);
            if (hourDiff <= 0) {
                day = 0;
            } else if (hourDiff > 0 && hourDiff <= 4) {
                day = 0.5;
            } else {
                day = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayDiff + day ;
    }

    public static String formatFutureDate(int days, String pattern) {
        String result = "";
        try {
            // Adds the days to the current moment, so the time of day is kept; a negative count
            // gives a past date.
            Calendar curr = Calendar.getInstance(Locale.CHINA);
            curr.add(Calendar.DAY_OF_MONTH, days);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            result = sdf.format(curr.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 只取日期部分
     */
    @Deprecated
    public static String dateOnly(String now) {
        if (TextUtils.isEmpty(now)) return "";
        String date;
        String[] split = now.split(" ");
        date = split[0];
        return date;
    }

    /**
     * 以今天的日期拼接 HH:mm，得到完整时间
     */
    @Nullable
    public static String toFullTime(String now) {
        if (TextUtils.isEmpty(now)) return null;
        // Example: "08:30" gives today's date followed by " 08:30:00"; input must be HH:mm for the
        // result to be a full timestamp.
        return formatNow("yyyy-MM-dd") + " " + now + ":00";
    }

    public static String timeOnly(String now) {
        // Strings longer than 16 characters lose their first 11, so "yyyy-MM-dd HH:mm:ss" becomes
        // "HH:mm:ss"; shorter ones are returned as given.
        if (now != null && now.length() > 16)
            return now.substring(11);
        else
            return now;
    }

    /**
     * returns "MM-dd hh:mm"
     *
     * @param now "yyyy-MM-dd hh:mm:fff"
     */
    public static String shortDateTime(String now) {
        if (TextUtils.isEmpty(now) || !now.contains(" "))
            return now;
        // Once a space is present the string must have at least 16 characters; from "yyyy-MM-dd
        // HH:mm:ss" this keeps "MM-dd HH:mm".
        return now.substring(5, 16);
    }

    public static String monthDay(String day) {
        // Drops the "yyyy-" prefix from any string of 10 or more characters and keeps any time
        // part.
        if (day != null && day.length() >= 10) {
            return day.substring(5, day.length());
        }
        return day;
    }
}
