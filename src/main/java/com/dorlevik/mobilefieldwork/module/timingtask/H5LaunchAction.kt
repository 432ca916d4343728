/*
 * Starts the H5 web view activity from the given activity, passing url, optional params and the
 * title flag as extras. A positive requestCode starts it for a result and leaves the alert gate
 * held. A requestCode of zero or less starts it plainly and releases the gate for alertUiType at
 * once.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import app.alert.AlertUiType
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.common.AppConfig
import app.log2.Logger
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity

internal class H5LaunchAction(
    private val url: String,
    private val params: String?,
    private val isShowTitle: Boolean,
    private val requestCode: Int,
    private val task: AlertMessageTask,
    private val alertUiType: AlertUiType,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(activity, WqbH5WebViewActivity::class.java).apply {
            putExtra(AppConfig.WebKeys.url, url)
            // The params extra is added only when params is non-null and non-empty, so an empty
            // string sends no extra at all.
            if (!TextUtils.isEmpty(params)) {
                putExtra(AppConfig.WebKeys.params, params)
            }
            putExtra(AppConfig.WebKeys.isShowTitle, isShowTitle)
        }
        if (requestCode > 0) {
            Logger.debug("AlertMessageTask TimingTask", "[启动H5] activity=${task.activityDescription(activity)}, type=$alertUiType, requestCode=$requestCode")
            activity.startActivityForResult(intent, requestCode)
        } else {
            Logger.debug("AlertMessageTask TimingTask", "[启动无需返回的H5] activity=${task.activityDescription(activity)}, type=$alertUiType")
            activity.startActivity(intent)
            task.alertUiGate.release(alertUiType)
        }
    }
}
