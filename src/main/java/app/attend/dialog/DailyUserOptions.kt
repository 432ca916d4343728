/*
 * Supplies user type, code and name, and receives a nullable list of FeedbackItem when finished.
 */
package app.attend.dialog

import dailyreport.model.FeedbackItem

interface DailyUserOptions {

    fun onFinishByDailyUser(list:ArrayList<FeedbackItem>?)

    fun getUserType():Int

    fun getUserCode():String

    fun getUserName():String
}
