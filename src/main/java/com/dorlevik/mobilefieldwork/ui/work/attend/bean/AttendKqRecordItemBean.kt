/*
 * Holds one clock-in record as a time string and an address, both of which may stay null.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 功能：打卡记录-实体类
 */
class AttendKqRecordItemBean : RsJsonTag{
    /**
     * 打开时间/提交时间	2022-11-23 15:10:45
     */
    var kqTime: String? = null

    /**
     * 地址
     */
    var address: String? = null

    /**
     * String templates print unset fields as null.
     */
    override fun toString(): String {
        return "AttendKqRecordItemBean(kqTime=$kqTime, address=$address)"
    }
}
