/*
 * Opens the local attendance SQLite database through an Anko managed helper. On a fresh install it
 * creates the record table at the current schema, and on older files it steps the schema forward
 * one version at a time. A single lazily built instance, opened with the app-wide context, is
 * exposed as instance.
 */
package app.attend

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.log2.Logger
import app.util.AppContextHolder
import org.jetbrains.anko.db.*

class WorkAttendDatabase(ctx: Context = AppContextHolder.getInstance().context) : ManagedSQLiteOpenHelper(ctx, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        Logger.debug("onCreate...")
        with(AttendRecordColumns) {
            // Fresh installs get every column, including step log and request result, so no
            // upgrade step runs for them; the true flag makes the create skip an existing table.
            db.createTable(TABLE_NAME, true,
                ID to INTEGER + PRIMARY_KEY,
                USER_ID to TEXT + NOT_NULL,
                USER_NAME to TEXT + NOT_NULL,
                LATITUDE to TEXT + NOT_NULL,
                LONGITUDE to TEXT + NOT_NULL,
                ADDRESS to TEXT,
                CONTENT to TEXT,
                STATUS_CODE to INTEGER + DEFAULT("0"),
                STATUS_CONTENT to TEXT,
                DEVICE_CONTENT to TEXT,
                STEP_LOG to TEXT,
                REQ_RESULT to TEXT,
                C_DATE to INTEGER)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.debug("oldVersion = $oldVersion, newVersion = $newVersion")
        // Applies one step for each version from oldVersion up to newVersion - 1. For example,
        // going from 1 to 3 adds both columns, while going from 2 to 3 adds only the
        // request-result column; versions without a branch just advance.
        var ver = oldVersion
        while(ver < newVersion) {
            Logger.debug("upgrade. ver = $ver")
            when(ver) {
                1 -> {
                    with(AttendRecordColumns) {
                        val sql = "ALTER TABLE ${TABLE_NAME} ADD COLUMN ${STEP_LOG} TEXT"
                        Logger.debug("execSQL = $sql")
                        db.execSQL(sql)
                    }
                }
                2 -> {
                    with(AttendRecordColumns) {
                        val sql = "ALTER TABLE ${TABLE_NAME} ADD COLUMN ${REQ_RESULT} TEXT"
                        Logger.debug("execSQL = $sql")
                        db.execSQL(sql)
                    }
                }
            }
            ver++
        }
    }

    companion object {
        const val DATABASE_NAME = "workAttend.db"
        /**
         * Raising this needs a new when branch in onUpgrade for the current value, plus the
         * matching column in onCreate.
         */
        const val DATABASE_VERSION = 3

        /**
         * Synchronized lazy init, so concurrent first callers still share one helper.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WorkAttendDatabase()
        }

        val instance
            get() = lazyInstance.value
    }

}
