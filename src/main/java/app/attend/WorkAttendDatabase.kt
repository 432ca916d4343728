package app.attend

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.log2.Logger
import app.util.AppContextHolder
import de.c_2
import de.d_2
import de.p_2

class WorkAttendDatabase(ctx: Context = AppContextHolder.getInstance().applicationContext) : d_2(ctx, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        Logger.debug("onCreate...")
        with(AttendRecordColumns) {
            c_2.a(db, TABLE_NAME, true,
                ID to p_2.b().a(p_2.d()),
                USER_ID to p_2.e().a(p_2.c()),
                USER_NAME to p_2.e().a(p_2.c()),
                LATITUDE to p_2.e().a(p_2.c()),
                LONGITUDE to p_2.e().a(p_2.c()),
                ADDRESS to p_2.e(),
                CONTENT to p_2.e(),
                STATUS_CODE to p_2.b().a(p_2.a("0")),
                STATUS_CONTENT to p_2.e(),
                DEVICE_CONTENT to p_2.e(),
                STEP_LOG to p_2.e(),
                REQ_RESULT to p_2.e(),
                C_DATE to p_2.b())
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.debug("oldVersion = $oldVersion, newVersion = $newVersion")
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
        const val DATABASE_VERSION = 3

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WorkAttendDatabase()
        }

        val instance
            get() = lazyInstance.value
    }

}
