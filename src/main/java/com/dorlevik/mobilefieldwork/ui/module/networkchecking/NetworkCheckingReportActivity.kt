/*
 * Shows the result of a network check and lets the user save it as a text file. onCreate reads a
 * list of check items from the intent extra "extra_content". If the list is non-empty, showReport
 * renders it into contentText and the save button is wired to onSaveClick. showReport reduces the
 * items' failures to one flag per type code, then builds a styled summary followed by per-item
 * details. onSaveClick reads the rendered text back out of contentText, so saving only produces
 * content after showReport has run.
 */
package com.dorlevik.mobilefieldwork.ui.module.networkchecking

import android.os.Bundle
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity
import com.dorlevik.vwork.databinding.NetworkCheckingReportActivityBinding
import app.log2.Logger
import networkcheck.NetworkCheckItem
import app.richtext.SpannedTextBuilder
import app.util.DateUtils
import app.util.FileHelper
import java.util.ArrayList
import kotlin.math.abs

/**
 * Description: 网络环境检测结果页
 */
class NetworkCheckingReportActivity : WqbBaseActivity() {
    /**
     * Assigned in onCreate before any other member reads it; touching it earlier throws because it
     * is lateinit.
     */
    lateinit var mActivityBinding: NetworkCheckingReportActivityBinding

    override fun checkState() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = NetworkCheckingReportActivityBinding.inflate(layoutInflater)
        setContentView(mActivityBinding.root)
        mActivityBinding.exitText.setOnClickListener { finish() }
        // Made selectable so the user can copy the report text directly from the screen.
        mActivityBinding.contentText.setTextIsSelectable(true)
        // 数据获取
        val resultList: ArrayList<NetworkCheckItem>? =
            intent.getSerializableExtra("extra_content") as ArrayList<NetworkCheckItem>?
        resultList?.let {
            // A missing or empty list leaves contentText blank and gives the save button no click
            // listener.
            if (it.isNotEmpty()) {
                showReport(it)
                mActivityBinding.saveText.setOnClickListener { view ->
                    onSaveClick(it, view)
                }
            }
        }
    }

    /**
     * All flags start true, and every unsuccessful item clears isAllSuccess. Types "2", "1" and
     * "0" also clear their own flag. A failed item of any other type clears only isAllSuccess, so
     * the summary then reports all three targets as reachable.
     */
    fun showReport(resultList: ArrayList<NetworkCheckItem>) {
        var isAllSuccess = true
        var isExternalNetworkSuccess = true // 外网
        var isPcHomeSuccess = true    // PC首页
        var isAppInterfaceSuccess = true // APP接口
        resultList.forEach {
            if (!it.isSuccessful) {
                isAllSuccess = false
                when (it.type) {
                    "2" -> {
                        isExternalNetworkSuccess = false
                    }
                    "1" -> {
                        isPcHomeSuccess = false
                    }
                    "0" -> {
                        isAppInterfaceSuccess = false
                    }
                }
            }
        }

        // Any start time below 10000 ms counts as unset and is replaced by the current time. This
        // includes the 0 used for an empty list, so a startTimestamp of 0 prints now.
        val checkTimestamp = if (resultList.size > 0) resultList[0].startTimestamp else 0L
        val dateString =
            DateUtils.formatMillis(
                if (checkTimestamp < 10000L) System.currentTimeMillis() else checkTimestamp,
                "yyyy-MM-dd HH:mm:ss"
            )
        val contentText = mActivityBinding.contentText
        val builder = SpannedTextBuilder()
        builder.addText("检测时间：$dateString")
        builder.addTextLn("检测结果：")
        if (isAllSuccess) {
            builder.addTextLn("检测正常，App可正常使用.") {
                appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                appendSpans(RelativeSizeSpan(1.2f))
            }
        } else {
            if (isExternalNetworkSuccess) {
                builder.addTextLn("App可")
                builder.addText("正常") {
                    appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            } else {
                builder.addTextLn("App")
                builder.addText("无法") {
                    appendColorValue(resources.getColor(R.color.network_checking_error_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            }
            builder.addTextLn("访问外部网络，")
            if (isPcHomeSuccess) {
                builder.addTextLn("App可")
                builder.addText("正常") {
                    appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            } else {
                builder.addTextLn("App")
                builder.addText("无法") {
                    appendColorValue(resources.getColor(R.color.network_checking_error_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            }
            builder.addTextLn("访问PC首页，")
            if (isAppInterfaceSuccess) {
                builder.addTextLn("App接口服务可")
                builder.addText("正常") {
                    appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            } else {
                builder.addTextLn("App接口服务")
                builder.addText("无法") {
                    appendColorValue(resources.getColor(R.color.network_checking_error_color))
                    appendSpans(RelativeSizeSpan(1.2f))
                }
            }
            builder.addTextLn("访问。\n")
            // Advice depends on which targets failed. If all three failed, the user is told to
            // check the phone network and the App network permission. If external access works but
            // the PC home page or the interface fails, the user is told to contact the
            // administrator. If only external access fails, no advice line is added.
            if (isExternalNetworkSuccess || isPcHomeSuccess || isAppInterfaceSuccess) {
                if (isExternalNetworkSuccess && (!isPcHomeSuccess || !isAppInterfaceSuccess)) {
                    builder.addTextLn("请联系系统管理员。")
                }
            } else {
                builder.addTextLn("请")
                builder.addText("检查手机网络") {
                    appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                    appendSpans(RelativeSizeSpan(1.1f))
                }
                builder.addTextLn("是否正常或是否已授予")
                builder.addText("App网络权限") {
                    appendColorValue(resources.getColor(R.color.network_checking_normal_color))
                    appendSpans(RelativeSizeSpan(1.1f))
                }
                builder.addTextLn("。")
            }
        }
        // From here on, every item is listed whether it passed or failed.
        builder.addText("\n\n具体检测情况如下：")
        resultList.forEach {
            builder.addText("检测项：${it.name}")
            builder.addText("检测链接：${it.url}")
            builder.addText("结果状态码：${it.statusCode}")
            // The byte count appears only when positive, so items with no received data omit the
            // line.
            if (it.bytesReceived > 0) {
                builder.addText("Bytes Received：${it.bytesReceived}")
            }
            // abs keeps the duration positive even when the end timestamp precedes the start; for
            // example, 1500 ms prints as 1.5 秒.
            builder.addText("检测耗时：${abs(it.endTimestamp - it.startTimestamp) / 1000.0} 秒")
            builder.addText("检测结果：${it.status}\n")
        }
        // onSaveClick later reads this text back as a plain string, so colours and size spans are
        // not kept in the saved file.
        contentText.text = builder.builder
    }

    private fun onSaveClick(resultList: ArrayList<NetworkCheckItem>, view: View) {
        Logger.debug("保存本地...")
        // Reads the text from the view rather than rebuilding it from resultList, so the file
        // holds exactly what showReport displayed.
        val content = mActivityBinding.contentText.text.toString()
        if (TextUtils.isEmpty(content)) {
            showSimpleDialog("获取检测结果内容异常.", true, null)
        } else {
            val reportBuilder = StringBuilder(
                "${
                    getString(
                        R.string.app_name
                    )
                }安卓端网络环境检测结果：\n"
            )
            // The user line is added only when a user exists and userCode4Login is non-empty.
            currentUser?.let {
                if (!TextUtils.isEmpty(it.userCode4Login)) {
                    reportBuilder.append("用户信息：${it.userName} (${it.userCode4Login})\n")
                }
            }
            reportBuilder.append(content)

            // Uses the same timestamp rule as showReport, so the file name carries the same check
            // time shown on screen, formatted with spaces and colons.
            val checkTimestamp = if (resultList.size > 0) resultList[0].startTimestamp else 0L
            val dateString =
                DateUtils.formatMillis(
                    if (checkTimestamp < 10000L) System.currentTimeMillis() else checkTimestamp,
                    "yyyy-MM-dd HH:mm:ss"
                )
            // The path returned by writeFile is shown to the user in the dialog as is.
            val filePath = FileHelper.writeFile(
                this,
                "network",
                "network_report_$dateString",
                reportBuilder.toString()
            )
            showSimpleDialog("检测结果已保存至本地，保存路径如下：\n$filePath", true, null)
        }
    }
}
