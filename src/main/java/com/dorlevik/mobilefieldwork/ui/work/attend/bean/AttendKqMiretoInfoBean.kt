/*
 * Describes one selectable shift by its id, names, code and HH:mm start and end times; instances
 * fill banciList of AttendKqInitBean. isSelected starts false and is the only field with a
 * non-null starting value.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 功能：获取排班信息-实体类
 */
class AttendKqMiretoInfoBean : RsJsonTag{
    /**
     * 标识
     */
    var bcId: String? = null

    /**
     * 名称
     */
    var bcName: String? = null

    /**
     * 短名称	供UI使用
     */
    var bcShortName: String? = null

    /**
     * 编码	供UI使用
     */
    var bcCode: String? = null

    /**
     * 班次开始时间标识	HH:mm
     */
    var beginTime: String? = null

    /**
     * 班次结束时间标识	HH:mm
     */
    var endTime: String? = null

    /**
     * 是否选中【供UI使用】--默认为false
     */
    var isSelected = false

    /**
     * Lists all seven fields in declaration order and prints unset text fields as null, so a fresh
     * instance ends with isSelected=false.
     */
    override fun toString(): String {
        return ("AttendKqMiretoInfoBean(bcId=" + bcId + ", "
                + "bcName=" + bcName + ", "
                + "bcShortName=" + bcShortName + ", "
                + "bcCode=" + bcCode + ", "
                + "beginTime=" + beginTime + ", "
                + "endTime=" + endTime + ", "
                + "isSelected=" + isSelected + ")")
    }


}
