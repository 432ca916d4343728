/*
 * Callback that receives the chosen start date and end date as Calendar values.
 */
package app.attend.dialog

import java.util.Calendar

interface DailyDatePickCallback {

    fun onStartDateSet(calendar:Calendar)

    fun onEndDateSet(calendar:Calendar)

}
