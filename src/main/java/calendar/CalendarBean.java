/*
 * Holds one day of a calendar: the numeric year, month and day, their display texts, a combined
 * date string, flags for holiday, overtime and today, and a Calendar. All fields are public with
 * no constructor logic; toString prints every field.
 */
package calendar;

import java.util.Calendar;

public class CalendarBean {
    /**
     * 几号
     */
    public int dayOfMonth;
    /**
     * 几月
     */
    public int monthOfYear;
    /**
     * 几年
     */
    public int year;
    /**
     * 日期：几号
     */
    public String dayText;
    /**
     * 日期：几月
     */
    public String monthText;

    // 年月日日期信息
    public String dateInfo;

    /**
     * 是否是节假日
     */
    public boolean holiday;
    /**
     * 是否加班
     */
    public boolean overtime;
    /**
     * 是否是当天
     */
    public boolean today;

    /**
     * 日历对象
     */
    public Calendar calendar;

    /**
     * 输出当天日期信息
     */
    @Override
    public String toString() {
        // Labels differ from the field names, for example dayInt for dayOfMonth and isToday for
        // today, so match printed output by these labels.
        return "CalendarBean{" +
                "dayInt=" + dayOfMonth +
                ", monthInt=" + monthOfYear +
                ", yearInt=" + year +
                ", dayStr='" + dayText + '\'' +
                ", monthStr='" + monthText + '\'' +
                ", dateInfoYMD='" + dateInfo + '\'' +
                ", isHoliday=" + holiday +
                ", isOvertime=" + overtime +
                ", isToday=" + today +
                ", calendar=" + calendar +
                '}';
    }
}
