package app.attend

/**
 * 考勤记录表（workAttend.db）的表名与列名，列名与 AttendRecord 的字段同名
 */
object AttendRecordColumns {
    const val TABLE_NAME = "attend_record"
    const val ID = "_id"
    const val USER_ID = "userId"
    const val USER_NAME = "userName"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val ADDRESS = "address"
    const val CONTENT = "content"
    const val STATUS_CODE = "statusCode"
    const val STATUS_CONTENT = "statusContent"
    const val DEVICE_CONTENT = "deviceContent"
    const val STEP_LOG = "stepLog"
    const val REQ_RESULT = "reqResult"
    const val C_DATE = "c_date"

    fun tableName() = TABLE_NAME

    fun idColumn() = ID

    fun userIdColumn() = USER_ID

    /** 按打卡时间排序 */
    fun orderColumn() = C_DATE
}
