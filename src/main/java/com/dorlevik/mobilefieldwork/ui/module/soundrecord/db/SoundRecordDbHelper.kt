/*
 * Keeps sound records in a local SQLite database through Anko's ManagedSQLiteOpenHelper. The
 * companion hands out one shared helper, created on first request with the application context.
 * The framework runs onCreate to build the single table, whose name and column names come from
 * _SoundRecordBeanWrap.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dorlevik.mobilefieldwork.WqbApplication

import dbwrap._SoundRecordBeanWrap

import org.jetbrains.anko.db.*

class SoundRecordDbHelper(
    ctx: Context = WqbApplication.getContext()
) : ManagedSQLiteOpenHelper(
    ctx, dbName, null, version
) {

    companion object {
        private const val dbName = "soundRecord.db"
        /**
         * Raising this number makes the framework call onUpgrade with the old and new numbers when
         * the database is next opened.
         */
        private const val version = 1
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * receive the same helper.
         */
        private val instanceLazy = lazy { SoundRecordDbHelper() }
        fun getInstance() = instanceLazy.value

    }

    override fun onCreate(db: SQLiteDatabase) {
        // The second argument asks for IF NOT EXISTS, so a table that is already there is left
        // untouched; rows inserted without file_size or is_commit store 0.
        db.createTable(_SoundRecordBeanWrap.tabName, true,
            _SoundRecordBeanWrap._id to INTEGER + PRIMARY_KEY,
            _SoundRecordBeanWrap.user_id to TEXT + NOT_NULL,
            _SoundRecordBeanWrap.user_name to TEXT + NOT_NULL,
            _SoundRecordBeanWrap.title to TEXT,
            _SoundRecordBeanWrap.content to TEXT,
            _SoundRecordBeanWrap.demand_type to TEXT,
            _SoundRecordBeanWrap.demand_module to TEXT,
            _SoundRecordBeanWrap.demand_classify to TEXT,
            _SoundRecordBeanWrap.file_id to TEXT,
            _SoundRecordBeanWrap.file_name to TEXT,
            _SoundRecordBeanWrap.file_save_path to TEXT,
            _SoundRecordBeanWrap.file_loc_path to TEXT,
            _SoundRecordBeanWrap.project_id to TEXT,
            _SoundRecordBeanWrap.project_name to TEXT,
            _SoundRecordBeanWrap.demand_assignee to TEXT,
            _SoundRecordBeanWrap.demand_assignee_name to TEXT,
            _SoundRecordBeanWrap.address to TEXT,
            _SoundRecordBeanWrap.file_size to INTEGER + DEFAULT("0"),
            _SoundRecordBeanWrap.is_commit to INTEGER + DEFAULT("0"),
            _SoundRecordBeanWrap.c_date to INTEGER,
            _SoundRecordBeanWrap.c_date_str to INTEGER)
    }

    // With an empty body, a raised version leaves the existing table and its data unchanged.
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
