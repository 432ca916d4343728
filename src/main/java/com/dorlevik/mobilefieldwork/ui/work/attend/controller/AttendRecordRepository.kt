package com.dorlevik.mobilefieldwork.ui.work.attend.controller

import app.attend.AttendRecord
import app.util.DateUtils
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record.AttendRecordDao
import org.json.JSONArray
import org.json.JSONObject

/**
 * 本机打卡记录：每次打卡的位置、步骤日志及结果，保存在本机考勤数据库（workAttend.db）中
 */
object AttendRecordRepository {
    @Synchronized
    fun listRecords(): JSONArray {
        val records = JSONArray()
        // 数据库按打卡时间倒序，此处按先后顺序返回
        for (record in AttendRecordDao().findAll().reversed()) {
            val json = JSONObject()
            JsonUtils.putSafely(json, "id", record._id)
            JsonUtils.putSafely(json, "time", DateUtils.formatMillis(record.c_date * 1000, "yyyy-MM-dd HH:mm:ss"))
            JsonUtils.putSafely(json, "address", record.address)
            JsonUtils.putSafely(json, "longitude", record.longitude)
            JsonUtils.putSafely(json, "latitude", record.latitude)
            JsonUtils.putSafely(json, "stepLog", record.stepLog ?: "")
            JsonUtils.putSafely(json, "status", record.statusContent)
            JsonUtils.putSafely(json, "result", record.reqResult ?: "")
            records.put(json)
        }
        return records
    }

    /** 新建一条打卡记录（本机考勤数据库），返回记录id */
    @Synchronized
    fun createRecord(address: String?, longitude: Double, latitude: Double): Long =
        AttendRecordDao().insert(AttendRecord(longitude.toString(), latitude.toString(), address ?: "", "", 0, "", "", "", ""))

    /** 追加步骤日志 */
    @Synchronized
    fun appendMessage(id: Long, message: String) {
        if (id <= 0) return
        AttendRecordDao().updateStep(id, message)
    }

    /** 记录打卡结果：status 1/1.1 成功，2 异常，3 失败；message 为服务端返回的提示 */
    @Synchronized
    fun updateResult(id: Long, status: String, message: String?) {
        if (id <= 0) return
        val dao = AttendRecordDao()
        val record = dao.findById(id)
        val params = JSONObject()
        JsonUtils.putSafely(params, "longitude", record.longitude)
        JsonUtils.putSafely(params, "latitude", record.latitude)
        JsonUtils.putSafely(params, "address", record.address)
        val code = status.toDoubleOrNull()?.toInt() ?: 0
        dao.updateStatus(id, code, status, record.deviceContent, params, "考勤结束", message ?: "")
    }
}
