package com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dorlevik.mobilefieldwork.WqbApplication

import la.c
import la.d
import la.l_2

import tables.WorkAttendTable

/**
 * 功能：WorkAttend数据库帮助类
 */
class WorkAttendDbHelper(
  ctx: Context = WqbApplication.getContext()
) : d(
  ctx,
  dbName,
  null,
  dbVersion
) {
  companion object {
    private const val dbName = "workAttend.db"
    private const val dbVersion = 3

    private val instanceLazy = lazy { WorkAttendDbHelper() }
    val instance: WorkAttendDbHelper by instanceLazy
  }

  override fun onCreate(db: SQLiteDatabase) {
    c.a(db,
      WorkAttendTable.tableName(),
      true,
      WorkAttendTable.idColumn() to l_2.b().a(l_2.d()),
      WorkAttendTable.firstRequiredColumn() to l_2.e().a(l_2.c()),
      WorkAttendTable.secondRequiredColumn() to l_2.e().a(l_2.c()),
      WorkAttendTable.thirdRequiredColumn() to l_2.e().a(l_2.c()),
      WorkAttendTable.fourthRequiredColumn() to l_2.e().a(l_2.c()),
      WorkAttendTable.firstTextColumn() to l_2.e(),
      WorkAttendTable.secondTextColumn() to l_2.e(),
      WorkAttendTable.defaultZeroColumn() to l_2.b().a(l_2.a("0")),
      WorkAttendTable.thirdTextColumn() to l_2.e(),
      WorkAttendTable.fourthTextColumn() to l_2.e(),
      WorkAttendTable.textColumnSinceVersion2() to l_2.e(),
      WorkAttendTable.textColumnSinceVersion3() to l_2.e(),
      WorkAttendTable.integerColumn() to l_2.b()
    )
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    // Apply each schema step from the old version up to the new one
    for (ver in oldVersion until newVersion) {
      if (ver == 1) {
        val execSQL =
          "ALTER TABLE ${WorkAttendTable.tableName()} ADD COLUMN ${WorkAttendTable.textColumnSinceVersion2()} TEXT"

        db.execSQL(execSQL)
      } else if (ver == 2) {
        val execSQL =
          "ALTER TABLE ${WorkAttendTable.tableName()} ADD COLUMN ${WorkAttendTable.textColumnSinceVersion3()} TEXT"

        db.execSQL(execSQL)
      }
    }
  }
}
