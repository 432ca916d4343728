/*
 * Shows a dialog that asks the user to act on their personal info. The title, the plain-text body
 * and the HTML body all come from one JSON string. The mode set before the content view is built
 * decides which of three buttons appear and how the third is labelled. Each button press calls its
 * own ForceInfoListener method and then dismisses the dialog. The width follows the screen size,
 * and the HTML area is height-capped.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.localization.LocalizedStrings
import app.ui.dialog.BaseDialog
import app.util.JsonUtils
import app.util.ScreenUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.view.MaxHeightWebView
import org.json.JSONObject

class ForceInfoDialog(context: Context, var json: String?) : BaseDialog(context), View.OnClickListener {
    /**
     * Read only inside initContentView. Call setMode before that point, because a later change
     * does not update the buttons already shown.
     */
    private var mode = 1
    fun setMode(value: Int) {
        mode = value
    }

    private var listener: ForceInfoListener? = null
    fun setListener(mListener: ForceInfoListener) {
        listener = mListener
    }
    /**
     * Stays null until initContentView stores the inflated layout.
     */
    var rootView:View? = null
    override fun setDialogSize(context: Context, width: Int, height: Int) {
        // The width is 90% of the first screen-size value, truncated to Int, so 1080 gives 972.
        // The height passes through unchanged.
        super.setDialogSize(context, (ScreenUtils.getScreenSize(context)[0] * 0.9).toInt(), height)
    }

    override fun createContentView(context: Context, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.dialog_person_info_force_layout, null)
        return view
    }

    override fun initContentView(context: Context, view: View) {
        rootView = view
        val titleText = view.findViewById<TextView>(R.id.dialog_person_info_force_title_text)
        val personContentText: TextView = view.findViewById(R.id.dialog_person_info_force_percontent_text)
        val contentWebView: MaxHeightWebView = view.findViewById(R.id.dialog_person_info_force_content_webview)
        val confirmBtn: Button =  view.findViewById(R.id.dialog_person_info_force_confirm_btn)
        confirmBtn.setOnClickListener(this)
        val cancelBtn: Button =  view.findViewById(R.id.dialog_person_info_force_cancel_btn)
        cancelBtn.setOnClickListener(this)

        val lineView = view.findViewById<View>(R.id.dialog_person_info_force_line_view)
        val ignoreBtn: Button =  view.findViewById(R.id.dialog_person_info_force_ignore_btn)
        ignoreBtn.setOnClickListener(this)
        val lineIgnoreView = view.findViewById<View>(R.id.dialog_person_info_force_line_ignore_view)

        // Labels are looked up through LocalizedStrings using the Chinese source text as the key.
        confirmBtn.text = LocalizedStrings.translateValue("完善个人信息")
        cancelBtn.text = LocalizedStrings.translateValue("暂无信息更新")
        ignoreBtn.text = LocalizedStrings.translateValue("忽略")
        // mode 1: confirm only; mode 4: confirm and ignore; otherwise all buttons
        if (1 == mode) {
            cancelBtn.visibility = View.GONE
            lineView.visibility = View.GONE
            ignoreBtn.visibility = View.GONE
            lineIgnoreView.visibility = View.GONE
        } else if (4 == mode) {
            cancelBtn.visibility = View.GONE
            lineView.visibility = View.GONE
            ignoreBtn.visibility = View.VISIBLE
            lineIgnoreView.visibility = View.VISIBLE
        } else {
            cancelBtn.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
            ignoreBtn.visibility = View.VISIBLE
            lineIgnoreView.visibility = View.VISIBLE
            // Mode 3 keeps all three buttons but gives the ignore button a different translated
            // label. Its callback stays onIgnore.
            if(3 == mode){
                ignoreBtn.text = LocalizedStrings.translateValue("稍后处理")
            }
        }

        // org.json optString returns an empty string for a missing key. So an absent title or body
        // shows blank text, and an absent msgContent loads an empty page.
        val jsonObject: JSONObject = JsonUtils.parseJsonSafely(json)
        val title = jsonObject.optString("title")
        val personContent = jsonObject.optString("personContent")
        val msgContent = jsonObject.optString("msgContent")
        titleText.text = title
        personContentText.text = personContent
        // Caps the web view at 60% of the second screen-size value, so 2000 gives 1200.
        contentWebView.setMaxHeight((ScreenUtils.getScreenSize(context)[1] * 0.6).toInt())
        // loadData treats msgContent as the page markup itself, not as a URL, and decodes it as
        // UTF-8 HTML.
        contentWebView.loadData(msgContent, "text/html", "utf-8")
    }

    /**
     * Each button first calls its matching listener method with the dialog and then dismisses.
     * With no listener set, a press only dismisses.
     */
    override fun onClick(view: View) {
        if (R.id.dialog_person_info_force_confirm_btn == view.id) {
            listener?.onConfirm(dialog)
            dismiss()
        } else if (R.id.dialog_person_info_force_cancel_btn == view.id) {
            listener?.onCancel(dialog)
            dismiss()
        } else if (R.id.dialog_person_info_force_ignore_btn == view.id) {
            listener?.onIgnore(dialog)
            dismiss()
        }
    }

    /**
     * One callback per button. The same instance receives whichever button the user pressed.
     */
    interface ForceInfoListener {
        fun onConfirm(dialog: Dialog)
        fun onCancel(dialog: Dialog)
        fun onIgnore(dialog: Dialog)
    }
}
