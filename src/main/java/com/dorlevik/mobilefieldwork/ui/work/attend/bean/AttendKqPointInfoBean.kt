/*
 * Describes one attendance point by its address text, its coordinates and an effective range in
 * metres; instances fill geoLocationList of AttendKqInitBean. The numeric fields stay at zero
 * until a value is assigned.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean

import com.dorlevik.rssdk.bean.RsJsonTag

/**
 * 功能：获取考勤点信息-实体类
 */
class AttendKqPointInfoBean : RsJsonTag {
    /**
     * 考勤点有效范围	单位 米
     */
    var effectiveRange = 0

    /**
     * 考勤信息地址名称
     */
    var kqAddress: String? = null

    /**
     * 考勤信息具体地址
     */
    var kqAddressName: String? = null

    /**
     * 纬度	可不传默认0
     */
    var latitude = 0.0

    /**
     * 经度	可不传默认0
     */
    var longitude = 0.0

    /**
     * A fresh instance prints effectiveRange=0, latitude=0.0 and longitude=0.0, with both address
     * fields shown as null.
     */
    override fun toString(): String {
        return ("AttendKqPointInfoBean(effectiveRange=" + effectiveRange + ", "
                + "kqAddress=" + kqAddress + ", "
                + "kqAddressName=" + kqAddressName + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ")")
    }


}
