/*
 * Handles the birthday dialog buttons. Both buttons resume the alert chain at the forced-notice
 * step. Confirm with a non-empty url also marks the message read and then opens that url.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import android.app.Dialog
import t9.DialogActionListener

/**
 * 弹窗回调
 */
class AlertDialogCallback (
    private val url: String,
    private val task: AlertMessageTask,
    private val fkId: String,
    private val msgId: String
) : DialogActionListener{
    override fun onCancel(dialog: Dialog?) {
        continueAlertQueue()
    }

    override fun onConfirm(dialog: Dialog?) {
        continueAlertQueue()
        if (!url.isNullOrEmpty()) {
            task.setMsgState4Readed(fkId, msgId, url)
        }
    }

    /**
     * 关闭弹窗，继续下一个弹窗
     */
    private fun continueAlertQueue (){
        task.getForceReadMpMessageOk()
    }
}
