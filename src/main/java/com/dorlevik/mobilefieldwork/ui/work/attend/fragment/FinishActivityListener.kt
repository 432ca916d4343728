/*
 * Dialog listener whose cancel does nothing and whose confirm removes the camera fragment's
 * pending tick callback from its handler, then finishes the host activity if one is attached.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.app.Dialog
import app.dialog2.DialogActionListener

class FinishActivityListener(
    private val fragment: AttendPhotographCameraXFragment
) : DialogActionListener {
    override fun onCancel(dialog: Dialog) {
    }

    override fun onConfirm(dialog: Dialog) {
        fragment.handler.removeCallbacks(fragment.tickRunnable!!)
        fragment.activity?.finish()
    }
}
