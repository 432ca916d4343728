/*
 * Describes one WiFi network by MAC, SSID and description; instances fill wifiInfoList of
 * AttendKqInitBean, and all three fields may stay null.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 功能：获取WIFI信息-实体类
 */
class AttendKqWifiInfoBean : RsJsonTag{
    /**
     * mac	wifi-宽带地址
     */
    var mac: String? = null

    /**
     * ssid	  wifi 名称  连接该wifi才可以打卡
     */
    var ssid: String? = null

    /**
     * 描述
     */
    var content: String? = null

    /**
     * Templates render unset fields as null, giving mac=null, ssid=null, content=null for a fresh
     * instance.
     */
    override fun toString(): String {
        return "AttendKqWifiInfoBean(mac=$mac, ssid=$ssid, content=$content)"
    }


}
