package com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record

import app.attend.AttendRecord
import app.attend.AttendRecordColumns
import app.attend.WorkAttendDatabase
import app.common.AppSessionManager
import de.c_2
import de.e_2
import de.j_2
import de.k_2
import app.log2.Logger
import org.json.JSONObject
import richtext.PairConverter

/**
 * 打卡记录的数据库存取。
 */
class AttendRecordDao(attendDbHelper: WorkAttendDatabase = WorkAttendDatabase.getLazyInstance()) {
    @JvmField
    val dbHelper: WorkAttendDatabase = attendDbHelper

    fun insert(attendRecord: AttendRecord): Long = dbHelper.withDatabase { db ->
        c_2.b(db, AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.map))
    }

    fun delete(id: Long) {
        dbHelper.withDatabase {
            it.delete(
                AttendRecordColumns.tableName(),
                "${AttendRecordColumns.idColumn()} = ?",
                arrayOf(id.toString())
            )
        }
    }

    fun findById(id: Long): AttendRecord = dbHelper.withDatabase { db ->
        c_2.c(db, AttendRecordColumns.tableName())
            .d("${AttendRecordColumns.idColumn()} = ?", id.toString())
            .a()
            .use { cursor ->
                k_2.c(cursor, object : e_2<AttendRecord> {
                    override fun a(columns: Map<String, Any?>): AttendRecord =
                        AttendRecord(HashMap(columns))
                })
            }
    }

    fun findAll(): List<AttendRecord> = dbHelper.withDatabase { db ->
        val userBean = AppSessionManager.instance().oaUser
        c_2.c(db, AttendRecordColumns.tableName())
            .d("${AttendRecordColumns.userIdColumn()} = ? ", userBean.userId)
            .c(AttendRecordColumns.orderColumn(), j_2.DESC)
            .a()
            .use { cursor ->
                k_2.b(cursor, object : e_2<AttendRecord> {
                    override fun a(columns: Map<String, Any?>): AttendRecord =
                        AttendRecord(HashMap(columns))
                })
            }
    }

    fun updateStatus(
        id: Long,
        statusCode: Int,
        statusContent: String,
        deviceContent: String,
        paramsJson: JSONObject,
        step: String,
        reqResult: String
    ): Int {
        val longitude = paramsJson.optString("longitude")
        val latitude = paramsJson.optString("latitude")
        val address = paramsJson.optString("address")
        return dbHelper.withDatabase { db ->
            val attendRecord = c_2.c(db, AttendRecordColumns.tableName())
                .d("${AttendRecordColumns.idColumn()} = ?", id.toString())
                .a()
                .use { cursor ->
                    k_2.c(cursor, object : e_2<AttendRecord> {
                        override fun a(columns: Map<String, Any?>): AttendRecord =
                            AttendRecord(HashMap(columns))
                    })
                }
            attendRecord.longitude = longitude
            attendRecord.latitude = latitude
            attendRecord.address = address
            attendRecord.statusCode = statusCode
            attendRecord.statusContent = statusContent
            attendRecord.deviceContent = deviceContent
            attendRecord.content = paramsJson.toString()
            attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
            attendRecord.reqResult = reqResult
            Logger.debug("attendRecord = $attendRecord")

            c_2.e(db, AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.map))
                .c("${AttendRecordColumns.idColumn()}= ?", attendRecord._id.toString())
                .a()
        }
    }

    fun updateStep(id: Long, step: String): Int = dbHelper.withDatabase { db ->
        Logger.debug("打卡流程步骤：id = $id, step = $step")
        val attendRecord = c_2.c(db, AttendRecordColumns.tableName())
            .d("${AttendRecordColumns.idColumn()} = ?", id.toString())
            .a()
            .use { cursor ->
                k_2.c(cursor, object : e_2<AttendRecord> {
                    override fun a(columns: Map<String, Any?>): AttendRecord =
                        AttendRecord(HashMap(columns))
                })
            }
        attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
        c_2.e(db, AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.map))
            .c("${AttendRecordColumns.idColumn()}= ?", attendRecord._id.toString())
            .a()
    }
}
