/*
 * Shows the outcome of a clock-in in a cancelable dialog that is three quarters of the screen
 * wide. Callers pass the result to show(), which stores the status, message, detail flag and
 * timestamp before it calls the base show. initContentView reads those fields to choose the title,
 * icon, message visibility, button labels and displayed time. Both buttons dismiss the dialog
 * first and then report to the optional DialogActionListener: the left one as onCancel and the
 * right one as onConfirm.
 */
package attendance.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog2.DialogActionListener
import app.localization.LocalizedStrings
import app.ui.dialog.BaseDialog
import app.util.DateUtils
import app.util.ScreenUtils
import com.honghai.ehr.R

class ClockInResultDialog(context: Context, private val minimalism: Boolean = false) : BaseDialog(context) {

    private var listener: DialogActionListener? = null
    /**
     * When true, the left button is hidden for every status; show() overwrites this flag on each
     * call.
     */
    var hideDetail: Boolean = false

    private var message: String? = null
    /**
     * Result code string. The default "1", like any code the when block does not match, keeps the
     * success title and icon and hides the message.
     */
    private var status: String = "1"
    /**
     * Holds seconds, not milliseconds; 0 means unset and is replaced by the current time when the
     * view is built.
     */
    private var timestamp: Long = 0

    init {
        // The first element of getScreenSize is used as the width and the result is truncated, so
        // 1080 gives an 810 wide dialog.
        val width = (ScreenUtils.getScreenSize(context)[0] * 0.75).toInt()
        val params = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        getDialog().setContentView(getContentView(), params)
        getDialog().setCancelable(true)
        getDialog().setCanceledOnTouchOutside(true)
    }

    override fun createContentView(context: Context?, layoutInflater: LayoutInflater): View =
        layoutInflater.inflate(R.layout.attend_dialog_main_dk_result_layout, null)

    override fun initContentView(context: Context, view: View) {
        val statusImgView = view.findViewById<ImageView>(R.id.attend_dialog_main_dk_result_status_img)
        val titleView = view.findViewById<TextView>(R.id.attend_dialog_main_dk_result_title_tv)
        val timeView = view.findViewById<TextView>(R.id.attend_dialog_main_dk_result_time_tv)
        val minimalismView = view.findViewById<TextView>(R.id.attend_dialog_main_dk_minimalism_remind_tv)
        val messageView = view.findViewById<TextView>(R.id.attend_dialog_main_dk_result_msg_tv)
        val cancelButton = view.findViewById<Button>(R.id.attend_dialog_main_dk_result_cancel_btn)
        val confirmButton = view.findViewById<Button>(R.id.attend_dialog_main_dk_result_confirm_btn)

        titleView.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_succeeded)
        titleView.visibility = View.VISIBLE
        messageView.text = message
        messageView.visibility = View.GONE
        cancelButton.text = LocalizedStrings.translateValue("查看详情")
        confirmButton.text = LocalizedStrings.getResourceText(R.string.rs_base_confirm)

        // In minimalism mode the left button is always hidden, and the remind text appears for
        // every status except "3".
        if (minimalism) {
            if ("3" != status) {
                minimalismView.text =
                    LocalizedStrings.translateOrDefault("eHR系统数据同步可能存在延迟", "mob_msg_0046")
                minimalismView.visibility = View.VISIBLE
            }
            cancelButton.visibility = View.GONE
        }

        if (hideDetail) {
            cancelButton.visibility = View.GONE
        }

        // The success icon is the baseline; the when block below replaces it only for "2", "2.1"
        // and "3".
        statusImgView.setImageResource(R.drawable.attend_dialog_main_dk_result_success_icon)
        // Title, icon and message visibility depend on the result status code
        when (status) {
            "1.1" -> messageView.visibility = View.VISIBLE
            "2" -> {
                messageView.visibility = View.VISIBLE
                titleView.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_abnormal)
                statusImgView.setImageResource(R.drawable.attend_dialog_main_dk_result_faile_icon)
            }
            "2.1" -> {
                messageView.visibility = View.VISIBLE
                titleView.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_abnormal)
                // This is the same as "2" except that the title is hidden, so only the icon, time
                // and message remain.
                titleView.visibility = View.GONE
                statusImgView.setImageResource(R.drawable.attend_dialog_main_dk_result_faile_icon)
            }
            "3" -> {
                titleView.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_failed)
                // The left button gets a new label for "3", but it still runs onDetailClick and
                // reports onCancel. It also stays hidden when minimalism or hideDetail is set.
                cancelButton.text = LocalizedStrings.getResourceText(R.string.work_attend_main_dk_clock_in_angin)
                confirmButton.text = LocalizedStrings.getResourceText(R.string.rs_base_closed)
                messageView.visibility = View.VISIBLE
                statusImgView.setImageResource(R.drawable.attend_dialog_main_dk_result_error_icon)
            }
        }

        // Fills in a zero timestamp. The value is multiplied by 1000 below because formatMillis is
        // given milliseconds, so 3600 seconds becomes 3600000.
        if (0L == timestamp) {
            timestamp = System.currentTimeMillis() / 1000
        }
        timeView.text = LocalizedStrings.getFormattedResource(
            R.string.work_attend_main_dk_result_dialog_attend_time,
            "dynamic_msg_attend_time",
            DateUtils.formatMillis(timestamp * 1000, "HH:mm:ss")
        )

        cancelButton.setOnClickListener { view -> onDetailClick(this@ClockInResultDialog, view) }
        confirmButton.setOnClickListener { view -> onConfirmClick(this@ClockInResultDialog, view) }
    }

    fun setListener(listener: DialogActionListener?) {
        this.listener = listener
    }

    fun show(
        status: String,
        message: String,
        hideDetail: Boolean = false,
        timestamp: Long = System.currentTimeMillis() / 1000
    ) {
        this.status = status
        this.message = message
        this.hideDetail = hideDetail
        this.timestamp = timestamp
        super.show()
    }

    private fun onDetailClick(dialog: ClockInResultDialog, view: View) {
        // Dismisses before it notifies, so the listener gets a dialog that is already closing.
        dialog.dismiss()
        val listener = dialog.listener
        if (listener != null) {
            listener.onCancel(dialog.getDialog())
        }
    }

    private fun onConfirmClick(dialog: ClockInResultDialog, view: View) {
        dialog.dismiss()
        val listener = dialog.listener
        if (listener != null) {
            listener.onConfirm(dialog.getDialog())
        }
    }
}
