package dailyreport.model

import java.io.Serializable

/**
 * 日志反馈
 */
class FeedbackItem : Serializable {
    var name: String? = null// 反馈人
    var content: String? = null
    var time: String? = null
}
