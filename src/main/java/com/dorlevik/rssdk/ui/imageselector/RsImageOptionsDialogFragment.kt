/*
 * Shows a bottom-anchored dialog with picture, file and cancel entries and reports the user's
 * choice to a registered ImagePicker.OnOptionListener. The choice is kept in selectedOption. It is
 * reset to -1 when the dialog is built, set to 0 or 1 by the click handlers, and delivered from
 * onDismiss. Because the report happens on dismissal, cancel, back and any other dismissal all
 * deliver whatever value selectedOption holds at that moment. A listener must be set before the
 * dialog closes, or the choice is dropped.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.log2.Logger
import app.resource.ResourceUtils
import app.util.ImagePicker
import com.dorlevik.rssdk.R

/**
 *  图片选择"拍/存"弹窗
 **/
class RsImageOptionsDialogFragment : DialogFragment() {

    /**
     * 选中的操作：类型
     */
    private var selectedOption: Int = -1

    fun onPictureClick(v: View) {
        // The value must be set before dismiss(), because dismissing runs onDismiss, which
        // delivers it.
        selectedOption = 0
        dismiss()
    }

    fun onFileClick(v: View) {
        selectedOption = 1
        dismiss()
    }

    fun onCancelClick(v: View) {
        // Leaves selectedOption untouched, so the listener receives -1 unless a choice was already
        // recorded.
        dismiss()
    }

    /**
     * Optional, so with no listener set, dismissal reports nothing.
     */
    private var imageSelectOption: ImagePicker.OnOptionListener? = null

    fun setImageSelectOption(imageSelectOption: ImagePicker.OnOptionListener) {
        this.imageSelectOption = imageSelectOption
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Logger.debug("onCreateDialog.")
        // Resets the value on each build, so a dialog shown again starts from "no choice" rather
        // than the last answer.
        selectedOption = -1
        val dialog = Dialog(requireContext(), R.style.RSTransparentDialog)
        dialog.let {
            //设置屏幕低部显示
            it.window!!.let {
                it.setGravity(Gravity.BOTTOM)
                it.decorView.setPadding(0, 0, 0, 0)//消除边距
                // Anchors the window to the bottom, full width and only as tall as its content,
                // with the bottom slide animation.
                it.attributes?.let { attr ->
                    attr.windowAnimations = R.style.RsDialogFragmentAnimationBottom;
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // Writes the changed parameters back to the window.
                    it.attributes = attr;
                }//————attributes
            }//————window
        }
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.rs_image_options_dialog_fragment, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, so a back press or outside touch also reports the current
        // value, normally -1.
        imageSelectOption?.onOptionSelected(selectedOption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvPic = view.findViewById<TextView>(R.id.rs_image_options_item_pic_tv)
        val tvFile = view.findViewById<TextView>(R.id.rs_image_options_item_file_tv)
        val tvCancel = view.findViewById<TextView>(R.id.rs_image_options_dialog_cancel_tv)
        tvPic.text = ResourceUtils.getString(requireContext(), R.string.rs_image_option_picture)
        tvFile.text = ResourceUtils.getString(requireContext(), R.string.rs_image_option_file)
        tvCancel.text = ResourceUtils.getString(requireContext(), R.string.rs_base_cancel)
        // The click handlers are wired here, after inflation, so the text views exist when the
        // references are bound.
        tvPic.setOnClickListener(this::onPictureClick)
        tvFile.setOnClickListener(this::onFileClick)
        tvCancel.setOnClickListener(this::onCancelClick)
    }

}
