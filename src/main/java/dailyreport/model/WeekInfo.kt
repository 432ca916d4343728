/*
 * Serializable week record with start and end dates kept as strings, a type, the owning staff id,
 * a usage flag, a summary and the week id.
 */
package dailyreport.model

import java.io.Serializable

/**
 * 周基本信息
 */
class WeekInfo : Serializable {
    var startDate: String? = null
    var endDate: String? = null
    var weekType: String? = null//周类别
    var staffId: String? = null
    var inUse: String? = null
    var dailySummary: String? = null
    var weekId: String? = null
}
