/*
 * Stores and reads check-in records in a SQLite table through Anko helpers, with every call run
 * inside dbHelper.use. Records are built from a copy of each row's column map and written back
 * from getMap() via PairConverter. The two update methods both load the row by id, change it in
 * memory and then write every column back with an update filtered on _id. A record must exist
 * before either update method or findById can succeed.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record

import app.attend.AttendRecord
import app.attend.AttendRecordColumns
import app.attend.WorkAttendDatabase
import app.common.AppSessionManager
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.parseSingle
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import app.log2.Logger
import org.json.JSONObject
import richtext.PairConverter

/**
 * 打卡记录的数据库存取。
 */
class AttendRecordDao(attendDbHelper: WorkAttendDatabase = WorkAttendDatabase.instance) {
    /**
     * Exposed as a plain JVM field so Java callers can reach the helper directly; defaults to the
     * shared WorkAttendDatabase instance.
     */
    @JvmField
    val dbHelper: WorkAttendDatabase = attendDbHelper

    /**
     * Returns the new row id from SQLite, which is -1 when the insert fails.
     */
    fun insert(attendRecord: AttendRecord): Long = dbHelper.use {
        insert(AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.getMap()))
    }

    /**
     * Deletes the row whose id column matches; an unknown id deletes nothing and raises no error.
     */
    fun delete(id: Long) {
        dbHelper.use {
            delete(
                AttendRecordColumns.tableName(),
                "${AttendRecordColumns.idColumn()} = ?",
                arrayOf(id.toString())
            )
        }
    }

    /**
     * parseSingle throws unless the query yields exactly one row, so a missing id fails here
     * instead of returning null.
     */
    fun findById(id: Long): AttendRecord = dbHelper.use {
        select(AttendRecordColumns.tableName())
            .whereSimple("${AttendRecordColumns.idColumn()} = ?", id.toString())
            .exec {
                val cursor = this
                cursor.parseSingle(object : MapRowParser<AttendRecord> {
                    // The column map is copied into a HashMap so the record holds its own map.
                    override fun parseRow(columns: Map<String, Any?>): AttendRecord =
                        AttendRecord(HashMap(columns))
                })
            }
    }

    fun findAll(): List<AttendRecord> = dbHelper.use {
        // Limits the list to records of the user in the current session, sorted descending on the
        // order column.
        val userBean = AppSessionManager.getInstance().getOaUser()
        select(AttendRecordColumns.tableName())
            .whereSimple("${AttendRecordColumns.userIdColumn()} = ? ", userBean.userId)
            .orderBy(AttendRecordColumns.orderColumn(), SqlOrderDirection.DESC)
            .exec {
                val cursor = this
                cursor.parseList(object : MapRowParser<AttendRecord> {
                    override fun parseRow(columns: Map<String, Any?>): AttendRecord =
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
        // optString yields an empty string for missing keys, so absent coordinates or address
        // overwrite the stored values with "".
        val longitude = paramsJson.optString("longitude")
        val latitude = paramsJson.optString("latitude")
        val address = paramsJson.optString("address")
        return dbHelper.use {
            val attendRecord = select(AttendRecordColumns.tableName())
                .whereSimple("${AttendRecordColumns.idColumn()} = ?", id.toString())
                .exec {
                val cursor = this
                    cursor.parseSingle(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>): AttendRecord =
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
            // The step is appended, not replaced: a log "start" with step "sign" becomes "start ->
            // sign".
            attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
            attendRecord.reqResult = reqResult
            Logger.debug("attendRecord = $attendRecord")

            // Writes back all columns from getMap(); the returned count is the number of rows
            // updated, normally 1.
            update(AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.getMap()))
                .whereSimple("${AttendRecordColumns.idColumn()}= ?", attendRecord._id.toString())
                .exec()
        }
    }

    /**
     * Same load-and-write-back cycle as updateStatus, but only the step log changes; returns the
     * updated row count.
     */
    fun updateStep(id: Long, step: String): Int = dbHelper.use {
        Logger.debug("打卡流程步骤：id = $id, step = $step")
        val attendRecord = select(AttendRecordColumns.tableName())
            .whereSimple("${AttendRecordColumns.idColumn()} = ?", id.toString())
            .exec {
                val cursor = this
                cursor.parseSingle(object : MapRowParser<AttendRecord> {
                    override fun parseRow(columns: Map<String, Any?>): AttendRecord =
                        AttendRecord(HashMap(columns))
                })
            }
        attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
        update(AttendRecordColumns.tableName(), *PairConverter.toPairs(attendRecord.getMap()))
            .whereSimple("${AttendRecordColumns.idColumn()}= ?", attendRecord._id.toString())
            .exec()
    }
}
