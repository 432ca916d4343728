/*
 * One checkable option with a name and a value that may be null.
 */
package app.attend.dialog

interface DailyOptionCallback {

    fun setOptionChecked(checked:Boolean)

    fun getOptionName():String

    fun getOptionValue():String?
}
