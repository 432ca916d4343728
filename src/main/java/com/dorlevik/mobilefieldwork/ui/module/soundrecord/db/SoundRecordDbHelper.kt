package com.dorlevik.mobilefieldwork.ui.module.soundrecord.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dorlevik.mobilefieldwork.WqbApplication

import dbwrap._SoundRecordBeanWrap

import la.c
import la.d
import la.l_2

class SoundRecordDbHelper(
    ctx: Context = WqbApplication.getContext()
) : d(
    ctx, dbName, null, version
) {

    companion object {
        private const val dbName = "soundRecord.db"
        private const val version = 1
        private val instanceLazy = lazy { SoundRecordDbHelper() }
        fun getInstance() = instanceLazy.value

    }

    override fun onCreate(db: SQLiteDatabase) {
        c.a(db, _SoundRecordBeanWrap.tabName, true,
            _SoundRecordBeanWrap._id to l_2.b().a(l_2.d()),
            _SoundRecordBeanWrap.user_id to l_2.e().a(l_2.c()),
            _SoundRecordBeanWrap.user_name to l_2.e().a(l_2.c()),
            _SoundRecordBeanWrap.title to l_2.e(),
            _SoundRecordBeanWrap.content to l_2.e(),
            _SoundRecordBeanWrap.demand_type to l_2.e(),
            _SoundRecordBeanWrap.demand_module to l_2.e(),
            _SoundRecordBeanWrap.demand_classify to l_2.e(),
            _SoundRecordBeanWrap.file_id to l_2.e(),
            _SoundRecordBeanWrap.file_name to l_2.e(),
            _SoundRecordBeanWrap.file_save_path to l_2.e(),
            _SoundRecordBeanWrap.file_loc_path to l_2.e(),
            _SoundRecordBeanWrap.project_id to l_2.e(),
            _SoundRecordBeanWrap.project_name to l_2.e(),
            _SoundRecordBeanWrap.demand_assignee to l_2.e(),
            _SoundRecordBeanWrap.demand_assignee_name to l_2.e(),
            _SoundRecordBeanWrap.address to l_2.e(),
            _SoundRecordBeanWrap.file_size to l_2.b().a(l_2.a("0")),
            _SoundRecordBeanWrap.is_commit to l_2.b().a(l_2.a("0")),
            _SoundRecordBeanWrap.c_date to l_2.b(),
            _SoundRecordBeanWrap.c_date_str to l_2.b())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
