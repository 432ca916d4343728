/*
 * One list entry: a day held as a Calendar, paired with that day's ScheduleHomeBean. Both fields
 * are public and may be null, and toString prints both.
 */
package app.schedule.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 功能：封装ListView中每个条目的数据信息，比如周日数据中的各个条目信息
 * -----------------------------------------
 */
public class ScheduleListItemBean implements Serializable {

    // 当前天
    public Calendar calendar;

    // 封装的对象
    public ScheduleHomeBean detailBean;

    @Override
    public String toString() {
        return "CrmScheduleListItemBean{" +
        "calendar=" + calendar +
        ", detailBean=" + detailBean +
        '}';
    }
}
