package com.dorlevik.mobilefieldwork.ui.work.attend.controller

import android.text.TextUtils
import app.attendance2.AttendanceStore
import app.util.DateUtils
import app.util.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 本机打卡记录：每次打卡的位置、步骤日志及结果，保存在考勤缓存中
 */
object AttendRecordRepository {
    private const val KEY_RECORDS = "local_dk_records"

    @Synchronized
    fun listRecords(): JSONArray {
        val str = AttendanceStore.getStorage().getString(KEY_RECORDS)
        return if (TextUtils.isEmpty(str)) JSONArray() else JSONArray(str)
    }

    /** 新建一条打卡记录，返回记录id */
    @Synchronized
    fun createRecord(address: String?, longitude: Double, latitude: Double): Long {
        val records = listRecords()
        val id = System.currentTimeMillis()
        val record = JSONObject()
        JsonUtils.putSafely(record, "id", id)
        JsonUtils.putSafely(record, "time", DateUtils.formatMillis(id, "yyyy-MM-dd HH:mm:ss"))
        JsonUtils.putSafely(record, "address", address ?: "")
        JsonUtils.putSafely(record, "longitude", longitude)
        JsonUtils.putSafely(record, "latitude", latitude)
        JsonUtils.putSafely(record, "stepLog", "")
        JsonUtils.putSafely(record, "status", "")
        records.put(record)
        AttendanceStore.getStorage().putString(KEY_RECORDS, records.toString())
        return id
    }

    /** 追加步骤日志 */
    @Synchronized
    fun appendMessage(id: Long, message: String) {
        update(id) {
            val log = it.optString("stepLog")
            JsonUtils.putSafely(it, "stepLog", if (log.isEmpty()) message else "$log\n$message")
        }
    }

    /** 记录打卡结果 */
    @Synchronized
    fun updateResult(id: Long, status: String, message: String?) {
        update(id) {
            JsonUtils.putSafely(it, "status", status)
            JsonUtils.putSafely(it, "result", message ?: "")
        }
    }

    private fun update(id: Long, change: (JSONObject) -> Unit) {
        if (id <= 0) return
        val records = listRecords()
        for (i in 0 until records.length()) {
            val record = records.optJSONObject(i) ?: continue
            if (record.optLong("id") == id) {
                change(record)
                AttendanceStore.getStorage().putString(KEY_RECORDS, records.toString())
                return
            }
        }
    }
}
