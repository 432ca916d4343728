/*
 * Holds an attendance record as public string fields that are filled directly, with no getters or
 * null handling, and implements RsJsonTag. Times, addresses and both kinds of status come in up to
 * three numbered slots each for the sb and xb sides. A separate I18nUtils object travels in
 * calendarBean. toString prints every field except kqType, so logs never show that field.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import calendar.I18nUtils;

public class AttendMainKqCensusItemBean implements RsJsonTag {
    // 日
    public String day;
    // 考勤次数
    public String timeNum;
    // 考勤结果
    public String kq_status_total;
    /**
     * The first slot is kq_status with no number, followed by kq_status2 and kq_status3;
     * kq_status_total is a separate field.
     */
    public String kq_status;
    public String kq_status2;
    public String kq_status3;
    // 工作日
    public String work_day;
    // 打卡时间类
    public String sb_time;
    /**
     * The first time slot is sb_time, but slots two and three use the sb_dk_time prefix; the xb
     * times follow the same pattern.
     */
    public String sb_dk_time2;
    public String sb_dk_time3;

    public String xb_time;
    public String xb_dk_time2;
    public String xb_dk_time3;
    // 打卡地点类
    public String sb_dk_address;
    public String sb_dk_address2;
    public String sb_dk_address3;

    public String xb_dk_address;
    public String xb_dk_address2;
    public String xb_dk_address3;
    // 时间段状态类
    public String sbStatus1;
    public String sbStatus2;
    public String sbStatus3;

    public String xbStatus1;
    public String xbStatus2;
    public String xbStatus3;
    // 打卡状态类
    public String sb_status1;
    public String sb_status2;
    public String sb_status3;

    public String xb_status1;
    public String xb_status2;
    public String xb_status3;
    public String kqType;
    public String date;
    /**
     * This field is not a plain string: toString prints it through its own toString, and a null
     * here prints as null.
     */
    public I18nUtils calendarBean;

    @Override
    public String toString() {
        return "AttendMainKqCensusItemBean{" +
                "day='" + day + '\'' +
                ", timeNum='" + timeNum + '\'' +
                ", kq_status_total='" + kq_status_total + '\'' +
                ", kq_status='" + kq_status + '\'' +
                ", kq_status2='" + kq_status2 + '\'' +
                ", kq_status3='" + kq_status3 + '\'' +
                ", work_day='" + work_day + '\'' +
                ", sb_time='" + sb_time + '\'' +
                ", sb_dk_time2='" + sb_dk_time2 + '\'' +
                ", sb_dk_time3='" + sb_dk_time3 + '\'' +
                ", xb_time='" + xb_time + '\'' +
                ", xb_dk_time2='" + xb_dk_time2 + '\'' +
                ", xb_dk_time3='" + xb_dk_time3 + '\'' +
                ", sb_dk_address='" + sb_dk_address + '\'' +
                ", sb_dk_address2='" + sb_dk_address2 + '\'' +
                ", sb_dk_address3='" + sb_dk_address3 + '\'' +
                ", xb_dk_address='" + xb_dk_address + '\'' +
                ", xb_dk_address2='" + xb_dk_address2 + '\'' +
                ", xb_dk_address3='" + xb_dk_address3 + '\'' +
                ", sbStatus1='" + sbStatus1 + '\'' +
                ", sbStatus2='" + sbStatus2 + '\'' +
                ", sbStatus3='" + sbStatus3 + '\'' +
                ", xbStatus1='" + xbStatus1 + '\'' +
                ", xbStatus2='" + xbStatus2 + '\'' +
                ", xbStatus3='" + xbStatus3 + '\'' +
                ", sb_status1='" + sb_status1 + '\'' +
                ", sb_status2='" + sb_status2 + '\'' +
                ", sb_status3='" + sb_status3 + '\'' +
                ", xb_status1='" + xb_status1 + '\'' +
                ", xb_status2='" + xb_status2 + '\'' +
                ", xb_status3='" + xb_status3 + '\'' +
                ", date='" + date + '\'' +
                ", calendarBean=" + calendarBean +
                '}';
    }
}
