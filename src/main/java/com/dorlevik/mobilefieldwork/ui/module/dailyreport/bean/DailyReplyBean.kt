package com.dorlevik.mobilefieldwork.ui.module.dailyreport.bean

import java.io.Serializable

/** 日报点评 */
class DailyReplyBean : Serializable {
    var reportId: String? = null
    var userName: String? = null
    var userPhoto: String? = null
    var replyDate: String? = null
    var content: String? = null
}
