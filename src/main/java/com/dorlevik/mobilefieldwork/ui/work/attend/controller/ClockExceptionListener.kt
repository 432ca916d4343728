/*
 * Handles the dialog shown when sending a notification fails: both choices append a note to the
 * current record, then cancel resets recordId to -1, while confirm continues the field punch
 * through applyOutDaka.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.controller

import android.app.Dialog
import app.dialog2.DialogActionListener

class ClockExceptionListener(
    private val controller: AttendPunchController,
    private val outDakaText: String,
) : DialogActionListener {

    override fun onCancel(dialog: Dialog) {
        controller.recordRepository.appendMessage(controller.recordId, "发送通知失败 -> 取消外勤打卡 -> 考勤结束")
        controller.recordId = -1L
        controller.dismissLoading()
    }

    override fun onConfirm(dialog: Dialog) {
        controller.recordRepository.appendMessage(controller.recordId, "发送通知失败 -> 继续进行外勤打卡")
        controller.applyOutDaka(outDakaText)
    }
}
