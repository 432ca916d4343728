/*
 * Stores and reads sound-recording rows in a local SQLite table through the Anko database DSL.
 * Each method runs its query inside soundRecordHelper.use, which supplies the database for the
 * block. Beans are written as column/value pairs taken from their map and read back as new beans
 * built from a copy of each row's column map.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.db

import c4.SoundRecordTable
import com.dorlevik.mobilefieldwork.WqbApplication
import session.UserSession
import e7.MapUtils
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.SqlOrderDirection
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import app.util.DateUtils

/**
 * 功能描述：录音 Db管理类
 */
class SoundRecordDbManager(
    private val soundRecordHelper: SoundRecordDbHelper = SoundRecordDbHelper
        .getInstance()
) {
    /** 删除录音数据 */
    fun delSoundRecordById(id: Long): Int {
        // Returns how many rows were deleted, so 0 means no row had this id.
        return soundRecordHelper.use {
            delete(
                SoundRecordTable.tableName(),
                "${SoundRecordTable.idColumn()}=$id",
                null
            )
        }
    }

    /** 创建录音数据 */
    fun insertSoundRecord(soundRecord: SoundRecordBean): Long {
        return soundRecordHelper.use {
            // Before writing, the bean is stamped with the current session user and its creation
            // time, both as milliseconds and as a formatted string.
            val userBean = UserSession.getInstance(WqbApplication.getContext())
            soundRecord.user_id = userBean.userId
            soundRecord.user_name = userBean.userName
            soundRecord.c_date = System.currentTimeMillis()
            soundRecord.c_date_str = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            // Returns the new row id, or -1 if SQLite rejects the insert.
            insert(
                SoundRecordTable.tableName(),
                *MapUtils.toPairs(soundRecord.map)
            )
        }
    }

    /** 更新录音数据 */
    fun updateSoundRecord(soundRecord: SoundRecordBean): Int {
        return soundRecordHelper.use {
            // Every entry of the bean's map is written back, limited to the row whose id equals
            // soundRecord._id; the result is the number of rows changed.
            update(
                SoundRecordTable.tableName(),
                *MapUtils.toPairs(soundRecord.map)
            ).whereSimple(
                "${SoundRecordTable.idColumn()} = ?",
                soundRecord._id.toString()
            ).exec()
        }
    }

    /** 查询全部查询数据 */
    fun quertAllSoundRecord(): List<SoundRecordBean> {
        return soundRecordHelper.use {
            // Rows come back sorted on the order column in descending order.
            select(SoundRecordTable.tableName())
                .orderBy(SoundRecordTable.orderColumn(), SqlOrderDirection.DESC)
                .exec {
                    this.parseList(object : MapRowParser<SoundRecordBean> {
                        override fun parseRow(columns: Map<String, Any?>): SoundRecordBean {
                            // The row map is copied into a HashMap and cast to non-null values,
                            // but null columns still appear as null entries.
                            return SoundRecordBean(HashMap(columns) as MutableMap<String, Any>)
                        }
                    })
                }
        }
    }

    /** 查询相关id录音数据 */
    fun querySoundRecordById(id: Long): SoundRecordBean {
        return soundRecordHelper.use {
            select(SoundRecordTable.tableName())
                .whereSimple("${SoundRecordTable.idColumn()}=?", "$id")
                .exec {
                    val result = this.parseList(object : MapRowParser<SoundRecordBean> {
                        override fun parseRow(columns: Map<String, Any?>): SoundRecordBean {
                            return SoundRecordBean(HashMap(columns) as MutableMap<String, Any>)
                        }
                    })
                    // When no row matches the id, the list is empty and the [0] below throws
                    // IndexOutOfBoundsException.
                    result
                }[0]
        }
    }
}
