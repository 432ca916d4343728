/*
 * Options a dialog reads: title, hint, maximum length and default text, plus an enabled switch.
 */
package app.attend.dialog

interface DailyDialogOptions {

    fun getTitle(): String

    fun setEnabled(enabled: Boolean)

    fun getHint(): String

    fun getMaxLength(): Int

    fun getDefaultText(): String
}
