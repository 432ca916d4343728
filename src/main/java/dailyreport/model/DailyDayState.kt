/*
 * Mutable per-day display state with text, index, span, status, flags that all default to false,
 * and an optional Calendar; unlike the other model classes here, it is not Serializable.
 */
package dailyreport.model

import java.util.Calendar

class DailyDayState {
    var index = 0
    var span = 0
    var title: String? = null
    var subtitle: String? = null
    var remark: String? = null
    var status = 0
    var editable = false
    var checked = false// 是否选中
    var locked = false// 是否锁定
    var hidden = false// 是否隐藏
    var required = false// 是否必选
    var enabled = false
    var calendar: Calendar? = null
}
