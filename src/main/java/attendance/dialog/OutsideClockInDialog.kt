/*
 * Asks the user whether to clock in from outside the attendance range and shows the current time,
 * the address and a text field for a reason. The address comes from the constructor or from
 * setAddress. setAddress and refreshTime update the views only after initContentView has stored
 * the root view. On confirm, the trimmed reason is checked when reasonRequired is true: an empty
 * one opens a NotifyDialog and keeps this dialog open, and otherwise the listener gets onConfirm
 * and the dialog closes. Cancel reports onCancel and closes the dialog.
 */
package attendance.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import app.localization.LocalizedStrings
import app.ui.dialog.BaseDialog
import app.util.DateUtils
import app.util.ScreenUtils
import com.honghai.ehr.R

class OutsideClockInDialog(
    private val context: Context,
    address: String?
) : BaseDialog(context), View.OnClickListener {

    private var listener: DialogActionListener? = null
    private var rootView: View? = null
    /**
     * Starts empty, and the init block at the end of the class then assigns the constructor
     * address. Property initializers and init blocks run in declaration order, so moving that
     * block above this line would leave the address empty.
     */
    private var address: String? = ""
    var reasonRequired = true

    override fun setDialogSize(context: Context?, width: Int, height: Int) {
        // Only the width is replaced, with 80 percent of the first screen-size element; the
        // requested width is ignored and the height passes through unchanged.
        val (screenWidth) = ScreenUtils.getScreenSize(context)
        val dialogWidth = (screenWidth * 0.8).toInt()
        super.setDialogSize(context, dialogWidth, height)
    }

    override fun createContentView(context: Context, layoutInflater: LayoutInflater): View =
        layoutInflater.inflate(R.layout.attend_out_daka_dialog_layout, null)

    override fun initContentView(context: Context, view: View) {
        rootView = view
        val titleView = view.findViewById<TextView>(R.id.attend_dialog_out_daka_title_tv)
        val tipsView = view.findViewById<TextView>(R.id.attend_dialog_out_daka_tips_tv)
        val timeTipView = view.findViewById<TextView>(R.id.attend_dialog_out_daka_time_tip_tv)
        val timeView = view.findViewById<TextView>(R.id.attend_dialog_out_daka_time_tv)
        val addressView = view.findViewById<TextView>(R.id.attend_dialog_out_daka_address_tv)
        val contentView = view.findViewById<EditText>(R.id.attend_dialog_out_daka_content_tv)
        val cancelButton = view.findViewById<Button>(R.id.attend_dialog_out_daka_cancel_btn)
        val confirmButton = view.findViewById<Button>(R.id.attend_dialog_out_daka_confirm_btn)

        titleView.text = LocalizedStrings.translateValue("外勤打卡")
        tipsView.text =
            LocalizedStrings.translateOrDefault("当前不在考勤范围内，是否进行外勤打卡", "mob_msg_0045")
        timeView.text = DateUtils.formatNow("HH:mm:ss")
        timeTipView.text = LocalizedStrings.translateValue("打卡时间") + "："
        addressView.text = address
        contentView.hint =
            LocalizedStrings.getResourceString(
                R.string.work_attend_main_outsize_dk_reason,
                "mob_msg_0029"
            )
        cancelButton.text = LocalizedStrings.translateValue("不打了")
        confirmButton.text = LocalizedStrings.getResourceText(R.string.rs_base_confirm)

        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
    }

    fun getReason(): String {
        // Throws if called before initContentView has set rootView.
        val root = rootView!!
        return root.findViewById<EditText>(R.id.attend_dialog_out_daka_content_tv)
            .text
            .toString()
            .trim()
    }

    fun setAddress(addressValue: String?) {
        address = addressValue
        // Before the view exists only the field changes, and initContentView shows that field
        // value later.
        rootView?.findViewById<TextView>(R.id.attend_dialog_out_daka_address_tv)?.text = addressValue
    }

    fun refreshTime() {
        rootView?.findViewById<TextView>(R.id.attend_dialog_out_daka_time_tv)?.text =
            DateUtils.formatNow("HH:mm:ss")
    }

    override fun onClick(v: View) {
        if (R.id.attend_dialog_out_daka_confirm_btn == v.id) {
            val reason = getReason()
            // A reason must be entered before confirming when required
            if (reasonRequired && reason.isEmpty()) {
                NotifyDialog(context).apply {
                    setContent(
                        LocalizedStrings.getResourceString(
                            R.string.work_attend_main_outsize_dk_reason,
                            "mob_msg_0029"
                        )
                    )
                    setCancelHidden(true)
                    show()
                }
                return
            }
            // The listener is optional; without one, confirm still dismisses the dialog.
            listener?.onConfirm(getDialog())
            dismiss()
        } else if (R.id.attend_dialog_out_daka_cancel_btn == v.id) {
            listener?.onCancel(getDialog())
            dismiss()
        }
    }

    fun setListener(listener: DialogActionListener) {
        this.listener = listener
    }

    init {
        this.address = address
        reasonRequired = true
    }
}
