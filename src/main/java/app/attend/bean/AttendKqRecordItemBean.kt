/*
 * Serializable, mutable holder for one attendance record: time and address strings plus several
 * local fields, all nullable except the integer type and the timestamp.
 */
package app.attend.bean

import java.io.Serializable

/**
 * 考勤记录日志
 */
class AttendKqRecordItemBean : Serializable {
    var kqTime:String? = null
    var address:String? = null
    var localDakaType:Int = 0
    var localBcName:String? = null
    var localStatus:String? = null
    /**
     * Starts at -1 rather than 0 until a caller assigns it.
     */
    var localTimestamp:Long = -1

    override fun toString(): String {
        return "AttendKqRecordItemBean(" +
                "kqTime=$kqTime, " +
                "address=$address, " +
                "localDakaType=$localDakaType, " +
                "localBcName=$localBcName, " +
                "localStatus=$localStatus, " +
                "localTimestamp=$localTimestamp)"
    }
}
