/*
 * Warns that the user is outside the attendance range and offers confirm, cancel and close actions
 * in a cancelable dialog. The listener given to the constructor is called before the dialog is
 * dismissed: the confirm text reports onConfirm and the cancel text reports onCancel. The close
 * image only dismisses and makes no callback. The confirm action is hidden entirely for one
 * specific root id read from the session.
 */
package attendance.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.AppSessionManager
import app.dialog2.DialogActionListener
import app.localization.LocalizedStrings
import app.ui.dialog.BaseDialog
import com.honghai.ehr.R

class OutOfRangeDialog(context: Context, listener: DialogActionListener) : BaseDialog(context) {
    private var listener: DialogActionListener? = listener

    init {
        getDialog().setCancelable(true)
        getDialog().setCanceledOnTouchOutside(true)
    }

    override fun createContentView(context: Context, layoutInflater: LayoutInflater): View {
        return layoutInflater.inflate(R.layout.attend_out_range_dialog_layout, null)
    }

    override fun initContentView(context: Context, parent: View) {
        val mContent = parent.findViewById<TextView>(R.id.attend_out_range_dialog_content_tv)
        val confirmTv = parent.findViewById<TextView>(R.id.attend_out_range_dialog_confirm_tv)
        val cancelTv = parent.findViewById<TextView>(R.id.attend_out_range_dialog_cancel_tv)
        val closeImg = parent.findViewById<ImageView>(R.id.attend_out_range_dialog_close_img)
        mContent.text = LocalizedStrings.getResourceString(R.string.work_attend_main_dk_out_range_remind, "mob_msg_0030")
        cancelTv.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_range_cancel)
        confirmTv.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_out_range_confirm)

        // Compares the session root id with a fixed value; for that id the user can only cancel or
        // close.
        if ("nannanlvye" == AppSessionManager.getInstance().getRootId()) {
            confirmTv.visibility = View.GONE
        }

        confirmTv.setOnClickListener { view -> onConfirmClick(this@OutOfRangeDialog, view) }
        cancelTv.setOnClickListener { view -> onCancelClick(this@OutOfRangeDialog, view) }
        closeImg.setOnClickListener { view -> onCloseClick(this@OutOfRangeDialog, view) }
    }

    private fun onConfirmClick(dialog: OutOfRangeDialog, view: View) {
        if (dialog.listener != null) {
            dialog.listener!!.onConfirm(dialog.getDialog())
        }
        // Unlike ClockInResultDialog, this dialog calls the listener before it dismisses.
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: OutOfRangeDialog, view: View) {
        if (dialog.listener != null) {
            dialog.listener!!.onCancel(dialog.getDialog())
        }
        dialog.dismiss()
    }

    /**
     * The close image ends the dialog without any listener callback.
     */
    private fun onCloseClick(dialog: OutOfRangeDialog, view: View) {
        dialog.dismiss()
    }
}
