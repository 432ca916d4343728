/*
 * Serializable project reference of code, name and code type, all nullable, with a toString
 * listing each field.
 */
package dailyreport.model

import java.io.Serializable

class DailyDayProjectItemBean : Serializable {
    var code: String? = null// 编号
    var name: String? = null
    var code_type: String? = null// 编号类型

    override fun toString(): String {
        return "DailyDayProjectItemBean(code=$code, name=$name, code_type=$code_type)"
    }
}
