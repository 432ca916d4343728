/*
 * Holds the configuration and outcome of one network check item; fields start empty or at -1 until
 * the manager fills them from the config and the check's callback.
 */
package com.dorlevik.mobilefieldwork.module.monitor

import com.dorlevik.rssdk.bean.RsJsonTag

class NetworkCheckingItemBean : RsJsonTag {
    var name: String = "" // 检测项名称
    var url: String = "" // 检测项链接
    var type: String = "" // 检测项类型，0：接口检测、1：网页检测
    var method: String = "" // 检测方式，为空时为[无特殊逻辑]；如果为login，则进行登录检测
    var status: String = "" // 检测结果
    var statusCode: Int = -1 // 检测结果状态码
    var bytesReceived: Int = -1 // 检测接收到的字节数
    var startTimestamp: Long = -1 // 开始检测时间戳
    var endTimestamp: Long = -1 // 结束检测时间戳

    /** 是否检测成功 */
    fun isSuccessful(): Boolean {
        // Any status code from 100 through 399 counts as success, so the initial -1 and codes of
        // 400 or higher count as failures.
        return statusCode in 100..399
    }

    override fun toString(): String {
        return "NetworkCheckingItemBean(name='$name', url='$url', type='$type', method='$method', status='$status', statusCode=$statusCode, bytesReceived=$bytesReceived, startTimestamp=$startTimestamp, endTimestamp=$endTimestamp)"
    }
}
