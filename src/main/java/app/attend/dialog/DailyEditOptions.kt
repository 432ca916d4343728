/*
 * Options for one editable field: type, title, value, hint and remark, plus an editable switch.
 */
package app.attend.dialog

interface DailyEditOptions {

    fun getEditType():String

    fun getEditTitle():String

    fun setEditable(enable:Boolean)

    fun getEditValue():String

    fun getEditHint():String

    fun getEditRemark():String
}
