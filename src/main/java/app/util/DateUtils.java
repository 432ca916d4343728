/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat in the
 * default time zone. On a bad pattern or input it returns an empty string, zero or null instead of
 * throwing.
 */
package app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String toTwoDigits(int origin) {
        return origin < 10 ? ("0" + origin) : String.valueOf(origin);
    }

    public static String formatNow(String pattern) {
        String time = "";
        try {
            // Locale.CHINA sets only the calendar rules here; the time zone stays the device
            // default, and an invalid pattern's IllegalArgumentException is caught, which leaves
            // the result empty.
            Calendar instance = Calendar.getInstance(Locale.CHINA);
            time = new SimpleDateFormat(pattern).format(instance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /** millis 与今天是否同一天 */
    public static boolean isSameDay(long millis) {
        // Both calendars use the default time zone, so the day boundary is local midnight; the
        // year is compared too because day-of-year alone repeats every year.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static long parseToMillis(String time, String pattern) {
        long millis = 0L;
        // Null, empty and the literal text "null" skip parsing and return 0, and so does any parse
        // failure.
        if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                millis = format.parse(time).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return millis;
    }

    
    public static String extractTime(String origin) {
        String time = origin;
        // The reference pattern has 19 characters, so input longer than 16 yields characters 11 to
        // 15, which is the HH:mm part of yyyy-MM-dd HH:mm:ss; shorter input comes back unchanged.
        if (origin != null && origin.length() > "yyyy-MM-dd HH:mm:ss".length() - 3) {
            time = origin.substring("yyyy-MM-dd".length() + 1, "yyyy-MM-dd HH:mm:ss".length() - 3);
        }
        return time;
    }

    
    public static String extractDate(String origin) {
        String date = origin;
        // The bound works out to 19 minus 10 = 9, so any input of 10 or more characters keeps its
        // first 10, the yyyy-MM-dd part.
        if (origin != null && origin.length() > "yyyy-MM-dd HH:mm:ss".length() - (" HH:mm:ss".length() + 1)) {
            date = origin.substring(0, "yyyy-MM-dd".length());
        }
        return date;
    }

    public static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        String date = "";
        try {
            Date date1 = new Date(millis);
            date = new SimpleDateFormat(pattern).format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }
}
