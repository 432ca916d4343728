/*
 * Holds one attendance record whose properties all read and write one backing map. The field
 * constructor fills that map from the session user and the clock, while the primary constructor
 * wraps a given map as it is.
 */
package app.attend

import app.common.AppSessionManager

/**
 * 考勤记录数据模型
 * 使用Map存储数据
 */
class AttendRecord(private val map: MutableMap<String, Any?>) {

    /**
     * Placeholder record with empty strings and status -1, still stamped with the session user and
     * the current time.
     */
    constructor() : this("", "", "", "", -1, "", "", "", "")

    constructor(
        longitude: String, latitude: String, address: String, content: String,
        statusCode: Int, statusContent: String, deviceContent: String, 
        stepLog: String, reqResult: String
    ) : this(HashMap()) {
        val oaUser = AppSessionManager.getInstance().getOaUser()
        this.userId = oaUser.userId
        this.userName = oaUser.userName
        this.c_date = System.currentTimeMillis() / 1000 // 毫秒转为秒
        this.longitude = longitude
        this.latitude = latitude
        this.address = address
        this.content = content
        this.statusCode = statusCode
        this.statusContent = statusContent
        this.deviceContent = deviceContent
        this.stepLog = stepLog
        this.reqResult = reqResult
    }

    var content: String by map

    /**
     * The field constructor never sets _id, and a map-delegated property throws on a missing key,
     * so an "_id" entry must be in the map before this is read.
     */
    var _id: Int by map

    var address: String by map

    var c_date: Long by map

    var deviceContent: String by map

    var latitude: String by map

    var longitude: String by map

    var reqResult: String? by map

    var statusCode: Int by map

    var statusContent: String by map

    var stepLog: String? by map

    var userId: String by map

    var userName: String by map
        
    /**
     * 获取Map表示形式
     */
    fun getMap(): MutableMap<String, Any?> {
        // Returns the backing map itself, so changes made through it show up in the properties and
        // the reverse.
        return map
    }

    override fun toString(): String {
        return "AttendRecord(map=$map)"
    }
    
    companion object
}
