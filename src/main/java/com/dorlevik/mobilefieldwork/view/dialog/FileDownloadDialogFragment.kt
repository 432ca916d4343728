/*
 * Dialog that asks the user to confirm or edit a file name before downloading a file from a URL.
 * setFileInfo has to be called before onActivityCreated. That step derives a fallback name from
 * the URL, creates the FileDownloader and schedules filling the name field. Confirm hands the URL
 * and the trimmed name to that downloader and dismisses; cancel hides the keyboard and dismisses.
 */
package com.dorlevik.mobilefieldwork.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.fragment.WqbCommonDialogFragment
import app.common.DateFormatter
import app.common.FileDownloader
import app.localization.LocalizedStrings
import app.log2.Logger
import app.resource.ViewIds
import utils.BundleKeys

class FileDownloadDialogFragment : WqbCommonDialogFragment() {
    private var fileName: String? = null
    private var fileUrl: String? = null
    private var fileId: String? = null
    private var downloader: FileDownloader? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.file_download_dialog_fragment, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            // fileId is the argument stored under BundleKeys.DOMAIN_HOST, and stays null when
            // there are no arguments or no such key.
            fileId = it?.getString(BundleKeys.DOMAIN_HOST)
        }

        // With no URL, no downloader is created and the name field is never filled; otherwise the
        // field is filled about 50 ms later on the UI thread. Without a given name the last path
        // segment is used, e.g. "a/b/report.pdf" gives "report.pdf". A URL without a slash yields
        // lastIndexOf -1, so the whole URL becomes the name.
        if (!fileUrl.isNullOrEmpty()) {
            if (fileName.isNullOrEmpty()) {
                val indexOfLastSlash = fileUrl!!.lastIndexOf("/")
                fileName = fileUrl!!.substring(indexOfLastSlash + 1)
            }

            //文件下载器
            downloader = FileDownloader(
                activity, fileId
            )

            //预加载文件名称
            runDelayedOnUiThread({ prefillFileName() }, 0x32 /* 50 */.toLong())
        }

        requireView().findViewById<TextView>(ViewIds.fileDownloadDialogTitleTv)
            .setText(LocalizedStrings.translateValue("保存文件"))
        requireView().findViewById<TextView>(ViewIds.fileDownloadDialogFileNameTipTv)
            .setText(LocalizedStrings.translateValue("文件名") + "：")

        requireView().findViewById<Button>(ViewIds.fileDownloadDialogFileNameEditCancelBtn)
            .setText(LocalizedStrings.getResourceText(R.string.rs_base_cancel))
        requireView().findViewById<Button>(ViewIds.dfileDownloadDialogFileNameEditConfirmBtn)
            .setText(LocalizedStrings.getResourceText(R.string.rs_base_confirm))
        requireView().findViewById<Button>(ViewIds.fileDownloadDialogFileNameEditCancelBtn)
            .setOnClickListener { onCancelClick(it) }
        requireView().findViewById<Button>(ViewIds.dfileDownloadDialogFileNameEditConfirmBtn)
            .setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Selects the text before the first dot, so typing replaces the base name and keeps the
     * extension: "report.final.pdf" has its first dot at 6, so "report" is selected. A name
     * starting with a dot gives index 0, and nothing is selected.
     */
    private fun prefillFileName() {
        val editText = requireView().findViewById<EditText>(ViewIds.fileDownloadDialogFileNameEdit)
        editText.setText(fileName)

        // 选中第一个点之前的部分
        val dotIndex = fileName!!.indexOf(".")
        if (dotIndex > 0) {
            editText?.setSelection(0, dotIndex)
        }
    }

    private fun onCancelClick(v: View) {
        val editText = requireView().findViewById<EditText>(ViewIds.fileDownloadDialogFileNameEdit)
        DateFormatter.hideKeyboard(activity, editText)
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // With no URL the confirm button only dismisses, since no downloader was created.
        if (!fileUrl.isNullOrEmpty()) {
            val editText =
                requireView().findViewById<EditText>(ViewIds.fileDownloadDialogFileNameEdit)
            val nameStr = editText.text.toString().trim()

            Logger.debug("mFileUrlStr = $fileUrl, nameStr = $nameStr")

            downloader?.downloadFile(fileUrl, nameStr)
        }
        dismiss()
    }

    override fun calculateDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setFileInfo(fileUrl: String?, fileName: String?) {
        // Values set after onActivityCreated change what confirm downloads, but not the downloader
        // or the prefilled name.
        this.fileUrl = fileUrl
        this.fileName = fileName
    }

}
