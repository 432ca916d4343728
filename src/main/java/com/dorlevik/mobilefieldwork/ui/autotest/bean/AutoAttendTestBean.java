/*
 * Holds one attendance auto-test record (user and staff ids, a name, a numeric status with its
 * text, and report text) as public fields, marked with RsJsonTag.
 */
package com.dorlevik.mobilefieldwork.ui.autotest.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：考勤自动化测试数据
 */

public class AutoAttendTestBean implements RsJsonTag {
    public String USER_ID;
    public String STAFF_ID;
    public String staff_name;
    /**
     * Starts at -1 until a status is assigned, so 0 is not the unset value.
     */
    public int status = -1;
    public String statusStr;
    public String reportStr;

    @Override
    public String toString() {
        return "AutoAttendTestBean{" +
                "USER_ID='" + USER_ID + '\'' +
                ", STAFF_ID='" + STAFF_ID + '\'' +
                ", staff_name='" + staff_name + '\'' +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", reportStr='" + reportStr + '\'' +
                '}';
    }
}
