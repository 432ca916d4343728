/*
 * Describes one item by code, name, sort order and remark, with a visibility switch.
 */
package app.attend.dialog

interface DailyItemInfo {

    fun getCode():String

    fun getName():String

    fun getSortOrder():Int

    fun setVisible(enabled:Boolean)

    fun getRemark():String

}
