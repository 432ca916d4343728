/*
 * Holds one selectable entry, with id, names, code and begin/end time strings, plus a Serializable
 * isSelected flag for choosing entries in a list.
 */
package app.attend.bean

import java.io.Serializable

class AttendKqMiretoInfo : Serializable {
    var bcId: String? = null
    var bcName: String? = null
    var bcShortName: String? = null
    var bcCode: String? = null// 换班中使用（2-休息）
    var beginTime: String? = null
    var endTime: String? = null
    /**
     * Defaults to false, so new entries start unselected.
     */
    var isSelected: Boolean = false
    override fun toString(): String {
        return "AttendKqMiretoInfoBean(bcId=$bcId, bcName=$bcName, bcShortName=$bcShortName, bcCode=$bcCode, beginTime=$beginTime, endTime=$endTime, isSelected=$isSelected)"
    }


}
