/*
 * Supplies a name and receives a nullable list of FeedbackItem when finished.
 */
package app.attend.dialog

import dailyreport.model.FeedbackItem

interface DailyUserCallback {

    fun onFinishByDailyUserList(list: ArrayList<FeedbackItem>?)

    fun getUserCallbackName():String
}
