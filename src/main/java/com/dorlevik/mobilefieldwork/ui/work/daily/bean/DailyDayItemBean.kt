/*
 * Holds one daily log entry, tied to a weekly record by weekId and to a staff member by staffId.
 * Every field is a nullable String, including flag-like ones such as isXiuxi, isOvertime and trip.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class DailyDayItemBean : RsJsonTag {
    var dailyId: String? = null
    var weekId: String? = null
    var staffId: String? = null
    var dailyType: String? = null // 日志类型
    var dailyTitle: String? = null    //日志标题
    var dailySummary: String? = null // 上报日志内容
    var workPlace: String? = null   //上报详情的地址
    var isXiuxi: String? = null    //是否休息日
    var isOvertime: String? = null    //是否加班
    var emeLevel: String? = null    //紧急程度
    var trip: String? = null        //是否出差
    var finishState: String? = null //上报状态
    var date: String? = null   //上报时间
}
