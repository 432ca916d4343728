/*
 * Day-edit contract: the implementer supplies content, id, date, type and trip, and receives a
 * success flag when editing finishes.
 */
package app.attend.dialog

interface DailyDayEditCallback {

    fun onFinishByDailyDayEdit(success: Boolean)

    fun getContentByDailyDayEdit():String

    fun getDailyIdByDailyDayEdit():String

    fun getDateByDailyDayEdit():String

    fun getTypeByDailyDayEdit():Int

    fun getTripByDailyDayEdit():Int

}
