/*
 * Builds and shows a ForceInfoDialog on the given activity from resultString. It sets the mode
 * chosen by PersonInfoCheckAction and attaches a PersonInfoDialogListener tied to the task, this
 * activity and url.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Activity
import app.log2.Logger
import dialog.ForceInfoDialog

internal class PersonInfoDialogAction(
    private val collectMode: Int,
    private val resultString: String,
    private val task: AlertMessageTask,
    private val url: String,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框][setNoCollect] collectMode = $collectMode")
        val dialog = ForceInfoDialog(activity, resultString)
        dialog.setMode(collectMode)
        // The listener keeps this activity so it can take its application context for the
        // setNoCollect request.
        dialog.setListener(PersonInfoDialogListener(task, activity, url))
        Logger.debug("AlertMessageTask TimingTask", "[显示个人信息弹窗] activity=${task.activityDescription(activity)}, collectMode=$collectMode")
        dialog.show()
        Logger.debug("AlertMessageTask TimingTask", "[个人信息弹窗已显示]")
    }
}
