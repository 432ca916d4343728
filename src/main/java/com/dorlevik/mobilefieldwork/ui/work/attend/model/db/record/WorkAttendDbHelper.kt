/*
 * Opens a local SQLite database through one shared helper that is built lazily on first access and
 * holds the WorkAttend table. A fresh install gets the full table from onCreate, while an older
 * file is brought forward one version at a time by onUpgrade, so both must end in the same schema.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.model.db.record

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.dorlevik.mobilefieldwork.WqbApplication

import org.jetbrains.anko.db.*

import tables.WorkAttendTable

/**
 * 功能：WorkAttend数据库帮助类
 */
class WorkAttendDbHelper(
  ctx: Context = WqbApplication.getContext()
) : ManagedSQLiteOpenHelper(
  ctx,
  dbName,
  null,
  dbVersion
) {
  companion object {
    private const val dbName = "workAttend.db"
    /**
     * The upgrade loop runs only up to this value, so raising it needs a matching new branch in
     * onUpgrade and the new column in onCreate.
     */
    private const val dbVersion = 3

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build a single
     * helper.
     */
    private val instanceLazy = lazy { WorkAttendDbHelper() }
    val instance: WorkAttendDbHelper by instanceLazy
  }

  override fun onCreate(db: SQLiteDatabase) {
    // Passing true makes this a CREATE TABLE IF NOT EXISTS, so an existing table is left
    // untouched.
    db.createTable(
      WorkAttendTable.tableName(),
      true,
      WorkAttendTable.idColumn() to INTEGER + PRIMARY_KEY,
      WorkAttendTable.firstRequiredColumn() to TEXT + NOT_NULL,
      WorkAttendTable.secondRequiredColumn() to TEXT + NOT_NULL,
      WorkAttendTable.thirdRequiredColumn() to TEXT + NOT_NULL,
      WorkAttendTable.fourthRequiredColumn() to TEXT + NOT_NULL,
      WorkAttendTable.firstTextColumn() to TEXT,
      WorkAttendTable.secondTextColumn() to TEXT,
      WorkAttendTable.defaultZeroColumn() to INTEGER + DEFAULT("0"),
      WorkAttendTable.thirdTextColumn() to TEXT,
      WorkAttendTable.fourthTextColumn() to TEXT,
      WorkAttendTable.textColumnSinceVersion2() to TEXT,
      WorkAttendTable.textColumnSinceVersion3() to TEXT,
      WorkAttendTable.integerColumn() to INTEGER
    )
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    // Apply each schema step from the old version up to the new one
    for (ver in oldVersion until newVersion) {
      // Each loop value names the version being left: from 1 to 3, ver 1 adds the version 2 column
      // and then ver 2 adds the version 3 column, while from 2 only the second step runs.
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
