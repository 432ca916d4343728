/*
 * Wraps a DailyDayItem as a quick-title option whose value is its dailyId; every check change
 * dismisses the fragment's loading, and only a check reloads the plan list.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import app.attend.dialog.DailyQuickTitleOption
import dailyreport.model.DailyDayItem

class DayWeekCallback(
    private val dailyItem: DailyDayItem,
    private val fragment: DailyDayWeekFragment
) : DailyQuickTitleOption {

    override fun getValue(): String {
        // dailyId must be non-null here, because !! throws otherwise.
        return dailyItem.dailyId!!
    }

    override fun setChecked(checked: Boolean) {
        fragment.dismissLoading()
        if (checked) {

            fragment.reloadPlanList()
        }
    }

}
