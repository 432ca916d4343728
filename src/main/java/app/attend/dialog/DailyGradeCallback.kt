/*
 * Supplies grade type, code and name, and receives a nullable list of WeekInfo when finished.
 */
package app.attend.dialog

import dailyreport.model.WeekInfo

interface DailyGradeCallback {

    fun onFinishByDailyGrade(list:ArrayList<WeekInfo>?)

    fun getGradeType():String

    fun getGradeCode():String

    fun getGradeName():String

}
