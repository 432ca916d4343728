/*
 * Stores and reads clock-in attendance records for the current session's user in a local SQLite
 * table, using Anko's database helpers. Every query runs inside attendDbHelper.use and turns each
 * row's column map into an AttendRecord backed by a HashMap copy. Inserts write the record's map
 * as column-value pairs. The two update methods first reload the row by id, change fields on that
 * record, then write its whole map back by primary key. Lists come out newest first by createTime,
 * and the two "last" lookups take the first element of that ordering.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record

import d7.UserSession
import e7.toVarargArray
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.parseSingle
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import org.json.JSONObject
import x4.AttendRecord
import x4.WorkAttendTable
import java.util.Calendar

class WorkAttendDbManager(
    private val attendDbHelper: WorkAttendDbHelper = WorkAttendDbHelper.instance
) {

    /**
     * 在今天内查找是否存在 imei非法 且 签到错误结果包含‘请勿切换手机’的记录，然后返回
     */
    fun queryLastIllegalImeiAttendRecordWithinToday(): AttendRecord? {
        // 获取当前时间戳，精确到当日00:00:00
        val calendar = Calendar.getInstance()
        // Only hour, minute and second are reset; milliseconds remain, but the later division by
        // 1000 drops them.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val timestamp = calendar.timeInMillis

        val recordList: List<AttendRecord> = attendDbHelper.use {
            val userBean = UserSession.instance.userBean
            val querySelector =
                "${WorkAttendTable.userId} = ? AND ${WorkAttendTable.reqResult} LIKE ? AND ${WorkAttendTable.createTime} >= ?"
            // createTime is compared against whole seconds: for a midnight of 1,700,000,000,123
            // ms, the bound passed is "1700000000". The reqResult pattern matches the phrase
            // anywhere in the text.
            select(WorkAttendTable.tableName)
                .whereSimple(
                    querySelector,
                    userBean.userId,
                    "%请勿切换手机%",
                    (timestamp / 1000).toString()
                )
                .orderBy(WorkAttendTable.createTime, SqlOrderDirection.DESC)
                .exec {
                    parseList(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }
        }

        // Rows are sorted newest first, so index 0 is the latest match; no match gives null.
        return if (recordList.isEmpty()) {
            null
        } else {
            recordList[0]
        }

    }

    /**
     * 获取最新一条合法imei的成功打卡记录
     */
    fun queryLastLegalImeiAttendRecord(): AttendRecord? {
        val recordList: List<AttendRecord> = attendDbHelper.use {
            val userBean = UserSession.instance.userBean
            // A row qualifies when statusCode is 200 and either statusContent holds the success
            // text or reqResult lacks the phone-switch phrase. A NULL reqResult makes NOT LIKE
            // yield NULL, so such a row qualifies only through the success text.
            val querySelector =
                "${WorkAttendTable.userId} = ? AND ${WorkAttendTable.statusCode} = ?AND (${WorkAttendTable.statusContent} LIKE ? or ${WorkAttendTable.reqResult} NOT LIKE ?)"
            select(WorkAttendTable.tableName)
                .whereSimple(
                    querySelector,
                    userBean.userId,
                    "200",
                    "%考勤成功%",
                    "%请勿切换手机%"
                )
                .orderBy(WorkAttendTable.createTime, SqlOrderDirection.DESC)
                .exec {
                    parseList(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }
        }

        return if (recordList.isEmpty()) {
            null
        } else {
            recordList[0]
        }

    }

    /**
     * 添加打卡记录
     *
     * @param attendRecord class AttendRecord
     * @return 记录的id值，大于 0 即为成功
     */
    fun createAttendRecord(attendRecord: AttendRecord): Long {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        return attendDbHelper.use {
            insert(
                WorkAttendTable.tableName,
                *attendRecord.map.toVarargArray()
            )
        }
    }

    /**
     * 根据主键id获取对应id的打卡记录
     *
     * @param id 记录的主键id
     * @return 对应的打卡记录
     */
    fun queryAttendRecordById(id: Long): AttendRecord {
        return attendDbHelper.use {
            select(WorkAttendTable.tableName)
                .whereSimple("${WorkAttendTable.id} = ?", id.toString())
                .exec {
                    // Anko's parseSingle throws when the cursor does not hold exactly one row, so
                    // an unknown id raises an exception instead of returning a value.
                    parseSingle(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }
        }
    }

    /**
     * 获取打卡记录
     *
     * @return List<AttendRecord> 打卡记录列表
     */
    fun requestAttendRecords(): List<AttendRecord> {
        return attendDbHelper.use {
            val userBean = UserSession.instance.userBean
            // Returns all of the user's records, with no date limit.
            val querySelector = "${WorkAttendTable.userId} = ? "
            select(WorkAttendTable.tableName)
                .whereSimple(querySelector, userBean.userId)
                .orderBy(WorkAttendTable.createTime, SqlOrderDirection.DESC)
                .exec {
                    parseList(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }
        }
    }

    /**
     * 修改打卡记录
     *
     * @return int 修改成功记录数
     */
    fun updateRecord(
        id: Long,
        statusCode: Int,
        statusContent: String,
        deviceContent: String,
        paramsJson: JSONObject,
        step: String,
        reqResult: String
    ): Int {
        // optString yields an empty string for absent keys, so missing coordinates overwrite the
        // stored values with empty text.
        val longitude = paramsJson.optString("longitude")
        val latitude = paramsJson.optString("latitude")
        val address = paramsJson.optString("address")

        return attendDbHelper.use {
            // 获取对应 id 记录，并更新相关参数后更新记录
            val attendRecord = select(WorkAttendTable.tableName)
                .whereSimple("${WorkAttendTable.id} = ?", id.toString())
                .exec {
                    parseSingle(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }
            attendRecord.longitude = longitude
            attendRecord.latitude = latitude
            attendRecord.address = address

            attendRecord.statusCode = statusCode
            attendRecord.statusContent = statusContent
            attendRecord.deviceContent = deviceContent

            attendRecord.paramsJson = paramsJson.toString()
            // The step is appended, never replaced: a log of "start" plus the step "upload"
            // becomes "start -> upload".
            attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
            attendRecord.reqResult = reqResult

            // 根据主键更新相关记录
            update(
                WorkAttendTable.tableName,
                *attendRecord.map.toVarargArray()
            ).whereSimple("${WorkAttendTable.id}= ?", attendRecord.id.toString())
                .exec()
        }
    }

    /**
     * 用于缓存详细的步骤提示，将步骤追加到对应记录的步骤日志中
     *
     * @return int 修改成功记录数
     */
    fun updateRecordStepLog(id: Long, step: String): Int {
        return attendDbHelper.use {
            val attendRecord = select(WorkAttendTable.tableName)
                .whereSimple("${WorkAttendTable.id} = ?", id.toString())
                .exec {
                    parseSingle(object : MapRowParser<AttendRecord> {
                        override fun parseRow(columns: Map<String, Any?>) =
                            AttendRecord(HashMap(columns))
                    })
                }

            // Only the step log changes; every other column is rewritten with the value just read.
            attendRecord.stepLog = "${attendRecord.stepLog} -> $step"
            // 根据主键更新相关记录
            update(
                WorkAttendTable.tableName,
                *attendRecord.map.toVarargArray()
            ).whereSimple("${WorkAttendTable.id}= ?", attendRecord.id.toString())
                .exec()
        }
    }

}
