/*
 * Holds one record of eight String fields. toMap turns them into a key-value map, toString joins
 * them into one text, and each getter returns an empty string in place of null.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class PersonKqBean implements RsJsonTag {
    private String date;
    private String day;
    private String kq_status;
    private String sbStatus1;
    /**
     * timeNum and time_num are separate fields with separate map keys; setting one leaves the
     * other unchanged.
     */
    private String timeNum;
    private String time_num;
    private String work_day;
    private String xbStatus1;

    /**
     * Map keys spell the field names exactly, the underscore forms included. Values are the raw
     * fields, so an unset one is stored as null rather than "".
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap();
        map.put("day", this.day);
        map.put("work_day", this.work_day);
        map.put("time_num", this.time_num);
        map.put("kq_status", this.kq_status);
        map.put("date", this.date);
        map.put("timeNum", this.timeNum);
        map.put("sbStatus1", this.sbStatus1);
        map.put("xbStatus1", this.xbStatus1);
        return map;
    }

    /**
     * Builds the text through the getters, so null fields show as empty text; the fields appear in
     * the same order as in toMap.
     */
    public String toString() {
        return new StringBuffer().append(" {\"day\":\"").append(getDay()).append(" {\"work_day\":\"").append(getWork_day()).append(" {\"time_num\":\"").append(getTime_num()).append(" {\"kq_status\":\"").append(getKq_status()).append(" {\"date\":\"").append(getDate()).append(" {\"timeNum\":\"").append(getTimeNum()).append(" {\"sbStatus1\":\"").append(getSbStatus1()).append(" {\"xbStatus1\":\"").append(getXbStatus1()).toString();
    }

    /**
     * Each of the eight getters applies the same null-to-empty rule, so callers can use the result
     * without a null check.
     */
    public String getDate() {
        return this.date == null ? "" : this.date;
    }

    public String getDay() {
        return this.day == null ? "" : this.day;
    }

    public String getKq_status() {
        return this.kq_status == null ? "" : this.kq_status;
    }

    public String getSbStatus1() {
        return this.sbStatus1 == null ? "" : this.sbStatus1;
    }

    public String getTimeNum() {
        return this.timeNum == null ? "" : this.timeNum;
    }

    public String getTime_num() {
        return this.time_num == null ? "" : this.time_num;
    }

    public String getWork_day() {
        return this.work_day == null ? "" : this.work_day;
    }

    public String getXbStatus1() {
        return this.xbStatus1 == null ? "" : this.xbStatus1;
    }

    /**
     * Setters store the argument unchanged, null included; the null is masked only later, when a
     * getter reads it.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setKq_status(String kq_status) {
        this.kq_status = kq_status;
    }

    public void setSbStatus1(String sbStatus1) {
        this.sbStatus1 = sbStatus1;
    }

    public void setTimeNum(String timeNum) {
        this.timeNum = timeNum;
    }

    public void setTime_num(String time_num) {
        this.time_num = time_num;
    }

    public void setWork_day(String work_day) {
        this.work_day = work_day;
    }

    public void setXbStatus1(String xbStatus1) {
        this.xbStatus1 = xbStatus1;
    }
}
