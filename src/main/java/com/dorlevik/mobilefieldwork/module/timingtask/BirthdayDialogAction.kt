/*
 * Shows a BirthdayDialog built from resultString on the given activity. It attaches a
 * BirthdayDialogListener that carries url, fkId and msgId, so the dialog's buttons can mark the
 * message read or move on in the alert chain.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Activity
import app.log2.Logger
import dialog.BirthdayDialog

internal class BirthdayDialogAction(
    private val resultString: String,
    private val task: AlertMessageTask,
    private val fkId: String,
    private val msgId: String,
    private val url: String,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val dialog = BirthdayDialog(activity, resultString)
        dialog.setListener(BirthdayDialogListener(url, task, fkId, msgId))
        Logger.debug("AlertMessageTask TimingTask", "[显示生日祝福弹窗] activity=${task.activityDescription(activity)}, fkId=$fkId, msgId=$msgId")
        dialog.show()
        Logger.debug("AlertMessageTask TimingTask", "[生日祝福弹窗已显示]")
    }
}
