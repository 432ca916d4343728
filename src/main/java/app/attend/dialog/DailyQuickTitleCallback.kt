/*
 * Receives the non-null list of DailyProjectNode values when quick-title selection finishes.
 */
package app.attend.dialog

import dailyreport.model.DailyProjectNode

interface DailyQuickTitleCallback {

    fun onFinishByDailyDayQuickTitle(list: ArrayList<DailyProjectNode>)
}
