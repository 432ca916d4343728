/*
 * Supplies task type, code, name and count, and receives a nullable list of DailyDayItem when
 * finished.
 */
package app.attend.dialog

import dailyreport.model.DailyDayItem

interface DailyTaskCallback {

    fun onFinishByDailyTask(list:ArrayList<DailyDayItem>?)

    fun getTaskType():String

    fun getTaskCode():String

    fun getTaskCount():Int

    fun getTaskName():String


}
