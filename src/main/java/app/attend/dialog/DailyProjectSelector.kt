/*
 * Supplies record id, project name and integer type, and receives a nullable list of DailyDayItem.
 */
package app.attend.dialog

import dailyreport.model.DailyDayItem

interface DailyProjectSelector {

    fun onFinishByDailyProject(list: ArrayList<DailyDayItem>?)

    fun getRecordId():String

    fun getProjectName():String

    fun getProjectType():Int

}
