/*
 * One selectable option exposing a string value and a checked switch.
 */
package app.attend.dialog

interface DailyQuickTitleOption {

    fun getValue():String

    fun setChecked(checked:Boolean)
}
