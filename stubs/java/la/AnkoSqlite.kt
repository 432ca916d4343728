// Stand-in for Anko SQLite under its shrunk names: d = ManagedSQLiteOpenHelper, c.a = createTable, l_2 = the column types.
package la

import android.database.sqlite.SQLiteDatabase

typealias d = org.jetbrains.anko.db.ManagedSQLiteOpenHelper

class SqlColumnType(val sql: String) {
    /** the type with a modifier appended (Anko's SqlType.plus) */
    fun a(modifier: SqlColumnType): SqlColumnType = SqlColumnType("$sql ${modifier.sql}")
}

object c {
    /** CREATE TABLE [IF NOT EXISTS] tableName(column type, ...) */
    @JvmStatic
    fun a(db: SQLiteDatabase, tableName: String, ifNotExists: Boolean, vararg columns: Pair<String, SqlColumnType>) {
        val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
        db.execSQL("CREATE TABLE $ifNot`$tableName`(" + columns.joinToString(", ") { "${it.first} ${it.second.sql}" } + ");")
    }
}

object l_2 {
    @JvmStatic fun a(value: String) = SqlColumnType("DEFAULT $value")
    @JvmStatic fun b() = SqlColumnType("INTEGER")
    @JvmStatic fun c() = SqlColumnType("NOT NULL")
    @JvmStatic fun d() = SqlColumnType("PRIMARY KEY")
    @JvmStatic fun e() = SqlColumnType("TEXT")
}
