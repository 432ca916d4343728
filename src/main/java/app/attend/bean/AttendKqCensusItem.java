/*
 * Holds one day's row of the attendance calendar list as public String fields, with a CalendarBean
 * and a kqType beside them, and has no logic besides toString. It implements Serializable, so Java
 * serialization writes every field. That only succeeds if the CalendarBean held at that moment is
 * itself serializable, or the field is null.
 */
package app.attend.bean;

import java.io.Serializable;

import calendar.CalendarBean;

/**
 * 考勤-主页-考勤日历-列表-item-bean
 * 
 */
public class AttendKqCensusItem implements Serializable {
    public String date;

    public String day;
    public String work_day;

    public String timeNum;

    /**
     * These counts are kept as Strings, like every other value here except calendarBean, so code
     * that adds or compares them has to parse them first.
     */
    public String cd_num;
    public String zt_num;
    public String louka_num;
    public String qj_num;
    //出勤
    public String kq_status_total;
    //迟到
    public String kq_status;
    //早退
    public String kq_status2;
    //考勤状态3
    public String kq_status3;

    /**推送考勤签到时间*/
    public String sb_time;
    /**推送考勤的第二下班卡点击时间*/
    public String xb_time;
    /**上班卡1打卡时间 补卡时间*/
    public String sb_dk_time2;
    /**上班卡2打卡时间 补卡时间*/
    public String sb_dk_time3;

    /**
     * The xb_ times and all the address fields follow the same suffix scheme as the sb_ fields
     * above: no suffix, then 2, then 3.
     */
    public String xb_dk_time2;
    public String xb_dk_time3;
    public String sb_dk_address;
    public String sb_dk_address2;
    public String sb_dk_address3;
    public String xb_dk_address;
    public String xb_dk_address2;
    public String xb_dk_address3;

    /**
     * There are two parallel sets of status fields, camelCase and underscored. This class neither
     * fills one from the other nor keeps them in step, and toString prints both sets.
     */
    public String sbStatus1;
    public String sbStatus2;
    public String sbStatus3;
    public String xbStatus1;
    public String xbStatus2;
    public String xbStatus3;
    public String sb_status1;
    public String sb_status2;
    public String sb_status3;
    public String xb_status1;
    public String xb_status2;
    public String xb_status3;

    /**
     * calendarBean is the only field that is not a String; toString prints it through its own
     * toString, without quotes.
     */
    public CalendarBean calendarBean;
    public String kqType;

    @Override
    public String toString() {
        // Builds a debug string by concatenation, wrapping each String field in single quotes. A
        // null field prints as the text null, so a null date gives date='null'.
        return "AttendMainKqCensusItemBean{" +
                "date='" + date + '\'' +
                ", day='" + day + '\'' +
                ", work_day='" + work_day + '\'' +
                ", timeNum='" + timeNum + '\'' +
                ", cd_num='" + cd_num + '\'' +
                ", zt_num='" + zt_num + '\'' +
                ", louka_num='" + louka_num + '\'' +
                ", qj_num='" + qj_num + '\'' +
                ", kq_status_total='" + kq_status_total + '\'' +
                ", kq_status='" + kq_status + '\'' +
                ", kq_status2='" + kq_status2 + '\'' +
                ", kq_status3='" + kq_status3 + '\'' +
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
                ", calendarBean=" + calendarBean +
                ", kqType='" + kqType + '\'' +
                '}';
    }
}
