/*
 * Handles the birthday dialog's buttons. Cancel, or confirm with a null or empty url, releases the
 * birthday-dialog gate and continues with getForceReadMpMessageOk. Confirm with a url instead
 * passes fkId, msgId and url to setMsgState4Readed and leaves the gate held.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Dialog
import app.dialog2.DialogActionListener
import app.alert.AlertUiType

internal class BirthdayDialogListener(
    private val url: String?,
    private val task: AlertMessageTask,
    private val fkId: String,
    private val msgId: String,
) : DialogActionListener {
    override fun onCancel(dialog: Dialog) {
        dismissAndContinue()
    }

    override fun onConfirm(dialog: Dialog) {
        if (!url.isNullOrEmpty()) {
            task.setMsgState4Readed(fkId, msgId, url)
        } else {
            dismissAndContinue()
        }
    }

    fun dismissAndContinue() {
        task.alertUiGate.release(AlertUiType.BIRTHDAY_DIALOG)
        task.getForceReadMpMessageOk()
    }
}
