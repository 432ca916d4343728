/*
 * Serializable record of one day's report entry in which every field is a nullable String,
 * including rest, urgency and overtime, which are stored as text rather than booleans.
 */
package dailyreport.model

import java.io.Serializable

class DailyDayItem : Serializable {
    var dailyId: String? = null
    var staffId: String? = null
    var date: String? = null
    var dailyTitle: String? = null
    var dailySummary: String? = null
    var dailyType: String? = null
    var trip: String? = null// 出差地点
    var isXiuxi: String? = null// 休息
    var emeLevel: String? = null// 紧急程度
    var isOvertime: String? = null// 加班
    var finishState: String? = null
    var workPlace: String? = null
    var weekId: String? = null
}
