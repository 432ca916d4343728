/*
 * Describes a record by name, code and remark, with a required switch and minimum and maximum
 * counts.
 */
package app.attend.dialog

interface DailyRecordOptions {

    fun setRequired(required:Boolean)

    fun getRecordName():String

    fun getRecordCode():String

    fun getRecordRemark():String

    fun getMinCount():Int

    fun getMaxCount():Int
}
