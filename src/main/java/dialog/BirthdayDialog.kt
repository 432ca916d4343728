/*
 * Shows a birthday dialog on top of BaseDialog. It inflates a fixed layout and takes its width
 * from the screen size. Taps on the confirm button and the close icon arrive in one onClick.
 * Confirm notifies the optional listener and then dismisses. Close only dismisses.
 */
package dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dialog2.DialogActionListener
import app.ui.dialog.BaseDialog
import app.util.ScreenUtils
import com.honghai.ehr.R

class BirthdayDialog(context: Context, var birthday: String?) : BaseDialog(context), View.OnClickListener{
    private var listener : DialogActionListener? = null

    fun setListener(mListener: DialogActionListener) {
        listener = mListener
    }

    override fun setDialogSize(context: Context, width: Int, height: Int) {
        // Ignores the requested width and passes height through. The width is 75% of the first
        // value from ScreenUtils.getScreenSize, truncated to Int, so 1080 gives 810.
        super.setDialogSize(context, (ScreenUtils.getScreenSize(context)[0] * 0.75).toInt(), height)
    }

    override fun createContentView(context: Context, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.dialog_person_birthday_layout, null)
        return view
    }

    override fun initContentView(context: Context, view: View) {
        view.findViewById<View>(R.id.dialog_person_birthday_confirm_btn).setOnClickListener(this)
        view.findViewById<View>(R.id.dialog_person_birthday_close_iv).setOnClickListener(this)
    }

    /**
     * Any other view id falls through and leaves the dialog open. A null listener still lets
     * confirm dismiss.
     */
    override fun onClick(v: View) {
        if (R.id.dialog_person_birthday_confirm_btn == v.id) {
            listener?.onConfirm(dialog)
            this.dismiss()
        } else if (R.id.dialog_person_birthday_close_iv == v.id) {
            this.dismiss()
        }
    }
}
