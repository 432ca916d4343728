/*
 * Supplies a code and receives the resulting non-null list of project items when finished.
 */
package app.attend.dialog

import dailyreport.model.DailyDayProjectItemBean as DailyDayProjectItem

interface DailyProjectCallback {

    fun onFinishByDailyDayProject(list: ArrayList<DailyDayProjectItem>)

    fun getCodeByDailyDayProject():String

}
