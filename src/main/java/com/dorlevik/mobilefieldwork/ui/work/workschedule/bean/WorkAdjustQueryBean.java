/*
 * Pairs one schedule entry with a date string from a schedule query.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * @desc 排班查询请求结果
 *
 */

public class WorkAdjustQueryBean implements RsJsonTag {
    /**
     * When null, toString prints mireto=null; otherwise it prints the entry's own toString.
     */
    public WorkAdjustMiretoBean mireto;
    public String date;

    @Override
    public String toString() {
        return "WorkAdjustQueryBean{" +
                "mireto=" + mireto +
                ", date='" + date + '\'' +
                '}';
    }
}
