/*
 * Serves as the LoadingCallback for the birthday page, with a fixed source of "0" and the given
 * tag and title. When setLoading is called, it moves the alert gate from the birthday dialog to
 * the birthday page and opens url in the web view with request code 51991.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import msg.LoadingCallback
import app.alert.AlertUiType

internal class BirthdayDialogCallback(
    private val titleText: String,
    private val tagText: String,
    private val task: AlertMessageTask,
    private val url: String,
) : LoadingCallback {
    override fun getSource(): String = "0"

    override fun getTag(): String = tagText

    override fun getPageTitle(): String = titleText

    override fun setLoading(loading: Boolean) {
        // The loading flag is not read; whenever transition returns false, the call does nothing
        // and no page opens.
        if (!task.alertUiGate.transition(AlertUiType.BIRTHDAY_DIALOG, AlertUiType.BIRTHDAY_PAGE)) return
        // params and isShowTitle keep their defaults
        task.launchWebViewActivity(
            url,
            requestCode = 51991,
            type = AlertUiType.BIRTHDAY_PAGE,
            acquireUiGate = false
        )
    }
}
