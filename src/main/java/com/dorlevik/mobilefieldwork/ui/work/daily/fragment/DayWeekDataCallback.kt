/*
 * Wraps a fixed name and value as a DailyOptionCallback: every check change dismisses the
 * fragment's loading, while only checked=true also reloads the summary list.
 */
package com.dorlevik.mobilefieldwork.ui.work.daily.fragment

import app.attend.dialog.DailyOptionCallback

class DayWeekDataCallback(
    private val optionName: String,
    private val optionValue: String,
    private val fragment: DailyDayWeekFragment
) : DailyOptionCallback {

    override fun getOptionName(): String {
        return optionName
    }

    override fun setOptionChecked(checked: Boolean) {
        fragment.dismissLoading()
        if (checked) {
            fragment.reloadSummaryList()
        }
    }

    override fun getOptionValue(): String {
        return optionValue
    }

}
