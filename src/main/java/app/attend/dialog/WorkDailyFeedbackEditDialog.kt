/*
 * Dialog for editing an existing summary: it reuses the feedback layout, retitles it, fills the
 * field with text given through setContent, and on confirm dismisses and notifies the listener,
 * which reads the edited text through getContent. Unlike the plain feedback dialog, it can be
 * closed with the back key or by a touch outside, and neither of those calls the listener.
 */
package app.attend.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog2.DialogActionListener
import app.ui.dialog.BaseDialog
import com.honghai.ehr.R

/**
 * 编辑总结的dialog
 */
class WorkDailyFeedbackEditDialog(context: Context) : BaseDialog(context),View.OnClickListener{

    private var contentEdit:EditText ?= null

    private var listener: DialogActionListener?= null

    /**
     * Read only inside initContentView; setContent stores the text but does not touch the field
     * itself.
     */
    private var content:String?= null

    init {
        // Width is 90% of the screen, e.g. 720 px gives 648; height wraps the content.
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        // Touches outside the window close the dialog without reaching onClick, so onConfirm is
        // not called.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(contentView, params)
    }

    override fun createContentView(context: Context, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.work_daily_fb_dialog_layout, null)
    }

    override fun initContentView(context: Context?, view: View) {
        view.findViewById<View>(R.id.workDailyFbDialogContentConfirmBtn).setOnClickListener(this)
        contentEdit = view.findViewById(R.id.workDailyFbDialogContentEdit)
        (view.findViewById<View>(R.id.workDailyFbDialogTitleTv) as TextView).text = "编辑总结"
        // When no content has been set, the field keeps whatever text the layout defines.
        content?.let { c ->
            contentEdit?.setText(c)
        }
    }

    /**
     * Returns the field's current text, which includes any edits the user made to the pre-filled
     * summary.
     */
    fun getContent(): String{
        val s = contentEdit?.text.toString()
        return s
    }

    fun setContent(content:String){
        this.content = content
    }

    fun setListener(mListener: DialogActionListener){
        this.listener = mListener
    }

    override fun onClick(v: View) {
        if (R.id.workDailyFbDialogContentConfirmBtn == v.id) { //确认
            // Same order as the plain dialog: dismiss first, then onConfirm with the underlying
            // dialog.
            dismiss()
            listener?.onConfirm(dialog)
        }
    }
}
