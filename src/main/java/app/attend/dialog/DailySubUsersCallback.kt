/*
 * Supplies a type and a check name, and receives a nullable list of StaffBean when finished.
 */
package app.attend.dialog

import dailyreport.model.StaffBean

interface DailySubUsersCallback {

    fun onFinishByDailySubUsers(list:ArrayList<StaffBean>?)

    fun getTypeByDailySubUsers():String

    fun getCheckNameByDailySubUsers():String

}
