/*
 * Serializable holder pairing up to two nullable project references with a free-text content
 * string; toString prints all three, nesting each project's own toString.
 */
package dailyreport.model

import java.io.Serializable

class DailyDayContentItemBean : Serializable {
    var firstProjectItem: DailyDayProjectItemBean? = null
    var secondProjectItem: DailyDayProjectItemBean? = null
    var contentProStr: String? = null

    override fun toString(): String {
        return "DailyDayContentItemBean(firstProjectItem=$firstProjectItem, secondProjectItem=$secondProjectItem, contentProStr=$contentProStr)"
    }
}
