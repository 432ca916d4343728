/*
 * Serializable, mutable holder for one wifi entry: its mac, ssid and a content string, all
 * nullable and all printed by toString.
 */
package app.attend.bean

import java.io.Serializable

/**
 * wifi信息
 */
class AttendKqWifiInfoBean : Serializable {
    var mac:String? = null
    var ssid:String? = null
    var content:String? = null

    override fun toString(): String {
        return "AttendKqWifiInfoBean(" +
                "mac=$mac, " +
                "ssid=$ssid, " +
                "content=$content)"
    }
}
