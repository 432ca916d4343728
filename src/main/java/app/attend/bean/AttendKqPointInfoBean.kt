/*
 * Serializable, mutable holder for one attendance point: address text and its name, latitude and
 * longitude, and an integer range, all printed by toString.
 */
package app.attend.bean

import java.io.Serializable

/**
 * 考勤点信息
 */
class AttendKqPointInfoBean : Serializable {
    var effectiveRange:Int = 0
    var kqAddress:String? = null
    var kqAddressName:String? = null
    /**
     * Both coordinates stay 0.0 until a caller assigns them.
     */
    var latitude:Double = 0.0
    var longitude:Double = 0.0

    override fun toString(): String {
        return "AttendKqPointInfoBean(" +
                "effectiveRange=$effectiveRange, " +
                "kqAddress=$kqAddress, " +
                "kqAddressName=$kqAddressName, " +
                "latitude=$latitude, " +
                "longitude=$longitude)"
    }
}
