/*
 * Holds one weekly plan record for a staff member: id, type, content, start and end dates and an
 * inUse flag, all as strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.bean

import com.dorlevik.rssdk.bean.RsJsonTag

class DailyWeekItemBean : RsJsonTag {
    var weekId: String? = null
    var weekType: String? = null
    var staffId: String? = null
    var dailySummary: String? = null   //周计划的内容
    var startDate: String? = null   //开始时间
    var endDate: String? = null     //结束时间
    var inUse: String? = null       //周计划是否有效
}
