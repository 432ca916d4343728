/*
 * Lists the files in the logger's log directory, newest first, and lets the user pick one to
 * encrypt with a bundled public key into an "enLog" folder in app storage. The encrypted copy is
 * then either shared through a chooser or written to a place the user chooses through the system
 * document creator. Tapping a row moves selectedPosition and redraws the old and new rows, so only
 * the selected row shows its send and save-as buttons. Save-as records the encrypted file's path
 * in pendingFilePath before the picker opens, and the result callback reads it and then clears it.
 * The path is also kept in the saved instance state, so it survives the fragment being recreated
 * while the picker is open.
 */
package com.dorlevik.mobilefieldwork.ui.me.fragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.common.DateFormatter
import app.export.LogFileEncryptor
import app.export.LogStore
import app.localization.LocalizedStrings
import k4.FileLogger as LogFileManager
import app.log2.Logger
import app.util.DateUtils
import bean.ExportLogBean
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.base.fragment.RsBaseRecyclerViewDialogFragment
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 * 查看日志列表
 */
class MeExportRunningLogDialogFragment() : RsBaseRecyclerViewDialogFragment<ExportLogBean>() {
    private val viewCache4 = mutableMapOf<Int, View>()
    /**
     * -1 means no row is selected, so no row shows its action buttons until the first tap.
     */
    private var selectedPosition = -1
    /**
     * Absolute path of the encrypted file waiting for the save-as result. launchSaveAs sets it,
     * and both branches of the result callback clear it.
     */
    private var pendingFilePath: String? = null

    /**
     * A null uri means the user left the picker without choosing a target. In that case the path
     * is simply dropped, so a later result cannot reuse it.
     */
    private val saveFileLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument()
    ) { uri ->
        if (uri != null) {
            val file = pendingFilePath?.let { File(it) }
            pendingFilePath = null
            // The file is checked again because it may no longer be there once the picker returns,
            // for example if the fragment was recreated in between.
            if (file == null || !file.isFile) {
                showMessageDialog(LocalizedStrings.translateValue("待保存的日志文件已不存在，请重新操作"), true, null)
                return@registerForActivityResult
            }
            // A null stream becomes an exception through error(), so it ends up in the same
            // onFailure branch as any write failure. Mode "w" opens the target for writing.
            runCatching {
                val output = requireContext().contentResolver.openOutputStream(uri, "w")
                    ?: error("无法打开目标文件")
                LogStore.writeLogTo(file, output)
            }.onSuccess {
                showMessageDialog(LocalizedStrings.translateValue("日志文件已保存"), true, null)
            }.onFailure { e ->
                Logger.error("[export log] 另存日志文件异常.", e)
                showMessageDialog(LocalizedStrings.translateValue("日志文件保存失败，请稍后重试"), true, null)
            }
        } else {
            pendingFilePath = null
        }
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutResId(): Int = R.layout.me_export_log_dialogfragment

    override fun findRecyclerView(): PullToRefreshRecyclerView {
        return (getRootView().findViewById<View>(R.id.me_export_log_content_rv)) as PullToRefreshRecyclerView
    }

    override fun getRVCreateItemLayoutId(position: Int) = R.layout.me_export_log_item_layout

    override fun getRefreshMode() = PullToRefreshBase.Mode.DISABLED

    override fun onRVBindItemViewHolder(
        holder: WqbRVBaseVieHolder,
        position: Int,
        dataPosition: Int,
        data: ExportLogBean
    ) {
        val itemView = holder.itemView
        val checkCb = itemView.findViewById<CheckBox>(R.id.me_export_log_item_selected_cb)
        val nameTv = itemView.findViewById<TextView>(R.id.me_export_log_item_name_tv)
        val sizeTv = itemView.findViewById<TextView>(R.id.me_export_log_item_size_tv)
        val sendBtnTv = itemView.findViewById<TextView>(R.id.me_export_log_item_send_btn_tv)
        val saveAsBtnTv = itemView.findViewById<TextView>(R.id.me_export_log_item_save_as_btn_tv)
        // This compares the adapter position, not dataPosition, with selectedPosition, so both
        // must use the same numbering.
        val selected = position == selectedPosition
        checkCb.isChecked = selected
        val actionVisibility = if (selected) View.VISIBLE else View.GONE
        sendBtnTv.visibility = actionVisibility
        saveAsBtnTv.visibility = actionVisibility
        nameTv.text = data.fileName
        sizeTv.text = data.fileSizeStr
        sendBtnTv.text = LocalizedStrings.translateValue("发送")
        // Listeners are set again on every bind so that each button acts on the bean of the row it
        // is currently showing.
        sendBtnTv.setOnClickListener { shareLog(data) }
        saveAsBtnTv.text = LocalizedStrings.translateValue("另存为")
        saveAsBtnTv.setOnClickListener { launchSaveAs(data) }
    }

    override fun onRVItemClick(view: View, position: Int) {
        // Positions without a data item are ignored, so selection only lands on real log rows.
        if (getAdapter().getItem(position) == null) {
            return
        }
        // The old row is redrawn first to hide its buttons, then the new row is redrawn to show
        // them.
        refreshItem(selectedPosition)
        selectedPosition = position
        refreshItem(selectedPosition)
    }

    override fun clearViewCache() {
        viewCache4.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The pending path is written before the base class saves its own state.
        outState.putString(BUNDLE_KEY_PENDING_SAVE_FILE_PATH, pendingFilePath)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null on a fresh start and holds the saved path after recreation.
        pendingFilePath = savedInstanceState?.getString(BUNDLE_KEY_PENDING_SAVE_FILE_PATH)
        view.findViewById<TextView>(R.id.me_export_log_title_tv).text =
            LocalizedStrings.translateValue("选择日志文件")
        view.findViewById<View>(R.id.me_export_log_exit_layout).setOnClickListener { dismiss() }
        // The list is rebuilt each time the view is created.
        scheduleRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun launchSaveAs(log: ExportLogBean) {
        // The encrypted file's name is offered as the default document name in the picker.
        val enFile = encryptLogFile(log) ?: return
        // The path must be set before launch, because the result callback finds the file only
        // through pendingFilePath.
        pendingFilePath = enFile.absolutePath
        saveFileLauncher.launch(enFile.name)
    }

    private fun shareLog(log: ExportLogBean) {
        val enFile = encryptLogFile(log) ?: return
        startShareIntent(enFile)
    }

    /**
     * On any failure this shows a message dialog and returns null, so callers just stop. On
     * success it returns the encrypted file inside filesDir/enLog.
     */
    private fun encryptLogFile(log: ExportLogBean): File? {
        val ctx = requireContext()
        val enLogDir = File(ctx.filesDir, "enLog")
        if (!enLogDir.exists() && !enLogDir.mkdirs()) {
            showMessageDialog(LocalizedStrings.translateValue("日志文件导出失败，请联系红海云开发人员"), true, null)
            return null
        }
        // Old encrypted files are cleaned out before a new one is written.
        LogStore.deleteExpired(enLogDir)
        // The date comes from the displayed name, which scheduleRefresh normally sets to the
        // file's modification day in yyyy-MM-dd form.
        val date = extractDateFromName(log.fileName)
        val sourceFile = File(log.filePath)
        val enFile = File(enLogDir, LogStore.fileName(date))
        // The public key is read from the raw resource again on every export.
        val exportResult = runCatching {
            val publicKey = BufferedReader(
                InputStreamReader(ctx.resources.openRawResource(R.raw.running_log_public_key), Charsets.UTF_8)
            ).use { LogFileEncryptor.parsePublicKey(it.readText()) }
            val encryptor = LogFileEncryptor(publicKey)
            FileOutputStream(enFile).use { output -> encryptor.encryptFile(sourceFile, date, output) }
        }
        exportResult.onFailure { e ->
            Logger.error("[export log] 导出加密文件异常.", e)
            // A failed export removes the partly written output, so no broken encrypted file is
            // left behind.
            enFile.delete()
        }
        if (exportResult.isFailure) {
            showMessageDialog(LocalizedStrings.translateValue("日志文件导出失败，请联系红海云开发人员"), true, null)
            return null
        }
        Logger.debug("[export log] enFile = ${enFile.absolutePath}")
        Logger.debug("[export log] enFile.size = ${DateFormatter.formatFileSize(enFile.length())}")
        return enFile
    }

    /**
     * Only the first yyyy-MM-dd match is used, with its hyphens removed to give the yyyyMMdd form.
     * If no date is found, today's date in the same form is used.
     */
    private fun extractDateFromName(fileName: String): String {
        val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}")
        val matcher = pattern.matcher(fileName)
        return if (matcher.find()) {
            val date = matcher.group()
            date.replace("-", "", false)
        } else {
            Logger.debug("[export log] 从文件名提取日期信息失败，使用当前日期代替.")
            DateUtils.formatNow("yyyyMMdd")
        }
    }

    private fun startShareIntent(enFile: File) {
        val ctx = requireContext()
        try {
            // The authority must match the FileProvider declared for packageName +
            // ".fileProvider". If it does not, getUriForFile throws, and the generic catch handles
            // that.
            val sharedFileUri = FileProvider.getUriForFile(
                ctx,
                ctx.packageName + ".fileProvider",
                enFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/octet-stream"
                putExtra(Intent.EXTRA_STREAM, sharedFileUri)
                // The URI is also set as clipData so that the read grant added below covers it
                // when the intent is passed through the chooser.
                clipData = ClipData.newUri(ctx.contentResolver, enFile.name, sharedFileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, LocalizedStrings.translateValue("分享日志")))
            // The dialog closes only after the chooser has started. On failure it stays open and
            // shows the error.
            dismiss()
        } catch (e: ActivityNotFoundException) {
            Logger.error("[export log] 未找到可接收日志文件的应用.", e)
            showMessageDialog(LocalizedStrings.translateValue("未找到可分享文件的应用"), true, null)
        } catch (e: Exception) {
            Logger.error("[export log] 打开日志分享面板异常.", e)
            showMessageDialog(LocalizedStrings.translateValue("日志文件分享失败，请稍后重试"), true, null)
        }
    }

    override fun scheduleRefresh() {
        val enLogDir = LogFileManager.getInstance().getLogDir()
        val allLogFiles = enLogDir.listFiles()
        // listFiles returns null when the directory is missing or cannot be read. An empty
        // directory instead binds an empty list and shows no message.
        if (allLogFiles == null) {
            showMessageDialog(LocalizedStrings.translateValue("暂无可导出的日志文件"), true, null)
            bindData(null)
        } else {
            var originNames = ""
            val localLogs = mutableListOf<ExportLogBean>()
            for (file in allLogFiles) {
                val log = ExportLogBean()
                var name = file.name
                originNames += "${file.name},"
                val lastIndex = name.lastIndexOf(".")
                if (-1 != lastIndex) {
                    name = name.substring(0, lastIndex)
                }
                // The name first loses its last extension, so "run.log" becomes "run.0". When the
                // file has a positive modification time, the name is replaced by that date plus
                // ".0", so two files changed on the same day show the same name.
                log.fileName = "$name.0"

                val ts = file.lastModified()
                log.createTimestamp = ts
                // lastModified returns 0 when the time cannot be read, and such files keep their
                // stripped file name.
                if (ts > 0) {
                    log.fileName = "${DateUtils.formatMillis(ts, "yyyy-MM-dd")}.0"
                }
                log.filePath = file.absolutePath
                log.fileSizeStr = DateFormatter.formatFileSize(file.length())
                localLogs.add(log)
            }
            Logger.debug("originNames = $originNames")
            // 按修改时间倒序
            localLogs.sortWith(object : Comparator<ExportLogBean> {
                override fun compare(o1: ExportLogBean, o2: ExportLogBean): Int {
                    val a = o2.createTimestamp
                    val b = o1.createTimestamp
                    return compareValues(a, b)
                }
            })
            bindData(localLogs)
        }
    }

    companion object {
        /**
         * Bundle key that stores pendingFilePath across fragment recreation.
         */
        private const val BUNDLE_KEY_PENDING_SAVE_FILE_PATH = "pending_save_file_path"
    }
}
