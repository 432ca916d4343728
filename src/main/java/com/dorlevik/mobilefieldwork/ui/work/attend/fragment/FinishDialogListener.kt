/*
 * Confirming the finish dialog cancels the photo fragment's scheduled refresh and closes its
 * activity; cancelling does nothing.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.app.Dialog
import dialog.DialogClickListener

/**
 * 结束拍照页面弹框点击监听器
 */
class FinishDialogListener(val fragment: AttendPhotographFragment) : DialogClickListener {

    override fun onCancelClick(dialog: Dialog?) {}

    override fun onConfirmClick(dialog: Dialog?) {
        val handler = fragment.handler
        // Throws if the fragment's refreshTask is null when confirm is clicked.
        handler?.removeCallbacks(fragment.refreshTask!!)
        fragment.activity?.finish()
    }
}
