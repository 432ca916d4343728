/*
 * Supplies submit type and count plus an id and name that may be null, and receives a nullable
 * list of DailyDayState.
 */
package app.attend.dialog

import dailyreport.model.DailyDayState

interface DailySubmitCallback {

    fun onFinishByDailySubmit(list:ArrayList<DailyDayState>?)

    fun getSubmitType():String

    fun getSubmitId():String?

    fun getSubmitCount():Int

    fun getSubmitName():String?

}
