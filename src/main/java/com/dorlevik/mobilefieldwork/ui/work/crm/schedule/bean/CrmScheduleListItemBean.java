/*
 * Pairs a Calendar with that day's CrmScheduleHomeBean so that one list row holds both the date
 * and its schedules.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.Calendar;

/**
 * 日程列表的显示实体类
 */
public class CrmScheduleListItemBean implements RsJsonTag {
    public Calendar calendar;//指代时间或日历
    /**
     * Not created here, so it may be null for a row that has no loaded detail.
     */
    public CrmScheduleHomeBean detailBean;//本日的日程信息实体类

    @Override
    public String toString() {
        return "CrmScheduleListItemBean{" +
                "calendar=" + calendar +
                ", detailBean=" + detailBean +
                '}';
    }
}
