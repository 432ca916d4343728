/*
 * Supplies trip type, count and name, and receives a nullable list of WeekInfo when finished.
 */
package app.attend.dialog

import dailyreport.model.WeekInfo

interface DailyTripCallback {

    fun onFinishByDailyTrip(list:ArrayList<WeekInfo>?)

    fun getTripType():Int

    fun getTripCount():Int

    fun getTripName():String
}
