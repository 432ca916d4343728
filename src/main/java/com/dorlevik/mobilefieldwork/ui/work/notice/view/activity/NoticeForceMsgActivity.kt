/*
 * Shows a mandatory notice passed as JSON in the intent extra and keeps the user on screen until
 * they tick the read box and confirm. onCreate parses the extra once, fills the header views,
 * picks one content fragment (inline HTML, a PDF link in a web view, or a PDF file viewer) and
 * builds a clickable download link per attachment. The confirm button calls submitConfirm only
 * while the checkbox is ticked. submitConfirm sends the affair id with the session user's staff
 * and user ids to one of two endpoints chosen by isMaster(), and its onFinish callback sets
 * RESULT_OK and finishes. Back presses are ignored, so that callback is the exit path in this
 * code.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.AppSessionManager
import app.common.FileDownloader
import app.dialog.WatermarkDrawable
import http.HttpError
import http.HttpRequest
import app.json.JsonConverter as StringUtils
import app.localization.LocalizedStrings
import app.log2.Logger
import response.ErrorInfo
import app.transfer.TransferCallback
import app.util.IntentKeys
import app.util.JsonUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.EHRBaseActivity
import com.dorlevik.mobilefieldwork.ui.fragment.PdfBrowserFragment
import com.dorlevik.mobilefieldwork.ui.fragment.WqbH5WebViewFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * 通知公告-强制信息
 */
class NoticeForceMsgActivity : EHRBaseActivity() {
    /**
     * Confirm button; its selected state mirrors the checkbox, and its click is gated on that
     * checkbox.
     */
    private lateinit var mConfirmTv: TextView
    /**
     * Read-acknowledgement checkbox; submitConfirm is reached from the confirm click only while it
     * is checked.
     */
    private lateinit var mReadConfirmCB: CheckBox
    private var countdownSeconds = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notice_force_msg_activity)

        // The watermark text from the session is drawn by a drawable set as this image's
        // background, covering the screen behind the content.
        val watermarkImg = findViewById<ImageView>(R.id.notice_force_msg_watermark_img)
        val wmDrawable = WatermarkDrawable()
        wmDrawable.text = AppSessionManager.getInstance().getWaterContent()
        watermarkImg.background = wmDrawable 
        val titleTv: TextView = findViewById(R.id.notice_force_msg_title_tv)
        val subTitleTv: TextView = findViewById(R.id.notice_force_msg_subtitle_tv)
        val timeTv: TextView = findViewById(R.id.notice_force_msg_date_tv)
        val senderTv: TextView = findViewById(R.id.notice_force_msg_username_tv)
        val visitTv: TextView = findViewById(R.id.notice_force_msg_his_tv)
        val filesSv: HorizontalScrollView = findViewById(R.id.notice_force_msg_files_sv)
        val filesLayout: LinearLayout = findViewById(R.id.notice_force_msg_files_layout)
        mConfirmTv = findViewById(R.id.notice_force_msg_confirm_tv)
        mReadConfirmCB = findViewById(R.id.notice_force_msg_read_confirm_cb)

        // The label goes through LocalizedStrings so it follows the session language instead of
        // showing the fixed literal.
        mReadConfirmCB.setText(LocalizedStrings.translateValue("我已阅读并知晓以上内容"));

        // All parsing, view filling and listener setup below happen only when this extra is
        // non-null and non-empty.
        val intentStr = intent.getStringExtra(IntentKeys.EXTRA_DATA)
        if (!intentStr.isNullOrEmpty()) {
            // Each field below is read through optStringOrEmpty, and whether the result is empty
            // decides which views or fragments are used.
            val json = JsonUtils.parseJsonSafely(intentStr)

            // 标题/副标题/日期/发布人
            titleTv.text = StringUtils.optStringOrEmpty(json, "TITLE")

            // An empty SUBTITLE hides the view with GONE so it takes no layout space; otherwise
            // the view is shown with that text.
            val subTitle = StringUtils.optStringOrEmpty(json, "SUBTITLE");
            if (!TextUtils.isEmpty(subTitle)) {
                subTitleTv.visibility = View.VISIBLE;
                subTitleTv.text = StringUtils.optStringOrEmpty(json, "SUBTITLE");
            } else {
                subTitleTv.visibility = View.GONE;
            }
            timeTv.text = StringUtils.optStringOrEmpty(json, "INPUT_DATE")
            senderTv.text = StringUtils.optStringOrEmpty(json, "USER_NAME")

            // 标题颜色
            val titleColor = StringUtils.optStringOrEmpty(json, "TITLE_COLOR")
            // Only a non-empty TITLE_COLOR is applied; Color.parseColor accepts forms such as
            // "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
            if (titleColor.isNotEmpty()) {
                titleTv.setTextColor(Color.parseColor(titleColor))
            }

            // 浏览量
            visitTv.text = LocalizedStrings.getFormattedResource(R.string.notice_force_msg_hits_txt,"dynamic_notice_force_msg_hits_read",
                StringUtils.optStringOrEmpty(json, "HITS"))
            // key
            val affairIdStr = StringUtils.optStringOrEmpty(json, "AFFAIR_ID")
            // Content choice, first match wins: CONTENT (e.g. "<p>Hi</p>") goes to a web view
            // loaded as data; else urlPDF goes to a web view with that link; else SWF_FILE goes to
            // PdfBrowserFragment.
            var contentFrag: Fragment
            // One bundle becomes the arguments of whichever fragment is chosen, so its keys must
            // match what that fragment reads.
            val fragBundle = Bundle()

            // 正文(HTML内容、PDF链接或PDF文件)
            val contentUrl = StringUtils.optStringOrEmpty(json, "CONTENT")
            if (contentUrl.isNotEmpty()) {
                contentFrag = WqbH5WebViewFragment()
                fragBundle.putBoolean(IntentKeys.WebArgKeys.SHOW_TITLE_BAR, false)
                fragBundle.putString(IntentKeys.WebArgKeys.CONTENT, contentUrl)
                // LOAD_TYPE DATA marks CONTENT as markup to render, not as an address to fetch.
                fragBundle.putSerializable(IntentKeys.WebArgKeys.LOAD_TYPE, IntentKeys.WebArgKeys.WebLoadType.DATA)
            } else {
                var pdfUrl = StringUtils.optStringOrEmpty(json, "urlPDF");
                if (!TextUtils.isEmpty(pdfUrl)) {
                    contentFrag = WqbH5WebViewFragment();
                    fragBundle.putBoolean(IntentKeys.WebArgKeys.SHOW_TITLE_BAR, false);
                    // No LOAD_TYPE is put in this branch, so the web fragment handles the link
                    // however it does without that key.
                    fragBundle.putString(IntentKeys.WebArgKeys.CONTENT, pdfUrl);
                } else {
                    contentFrag = PdfBrowserFragment()
                    pdfUrl = StringUtils.optStringOrEmpty(json, "SWF_FILE");
                    fragBundle.putString(IntentKeys.EXTRA_DATA, pdfUrl)
                    fragBundle.putBoolean("isShowPageNum", false)
                    // Page numbers and the fragment's own watermark are turned off; this
                    // activity's background image already carries the watermark.
                    fragBundle.putBoolean("isShowWatermark", false)
                }
            }
            contentFrag.arguments = fragBundle
            // replace() swaps out whatever fragment already sits in the frame instead of adding a
            // second one on top.
            supportFragmentManager.beginTransaction().replace(
                R.id.notice_force_msg_content_frame_layout, contentFrag
            ).commit()

            // 附件
            val filesStr = StringUtils.optStringOrEmpty(json, "files")
            Logger.debug("filesStr = $filesStr")
            // An empty files value leaves the scroll view as the layout set it; a non-empty array
            // of, say, 2 entries shows it and adds 2 links.
            if (filesStr.isNotEmpty()) {
                val filesJsonArr = JSONArray(filesStr)
                if (filesJsonArr.length() > 0) {
                    filesSv.visibility = View.VISIBLE
                    // Clearing first keeps only this notice's attachments in the row.
                    filesLayout.removeAllViews()

                    // One downloader instance is shared by every attachment's click handler.
                    val fileBrowserManager = FileDownloader(this)
                    var fileJson: JSONObject
                    for (fIndex in 0 until filesJsonArr.length()) {
                        // Each element is taken as a string with optString and parsed again, so
                        // each entry becomes its own JSONObject.
                        fileJson = JsonUtils.parseJsonSafely(filesJsonArr.optString(fIndex))

                        val fName = fileJson.optString("FILE_NAME")
                        // org.json optString returns an empty string when a key is absent, so the
                        // key must be spelled "HERF_URL" exactly as it is in the data.
                        val fUrlStr = fileJson.optString("HERF_URL")

                        val fTv = TextView(this)
                        // The 30 pixel right padding spaces neighbouring file names in the
                        // horizontal row.
                        fTv.setPadding(0, 0, 30, 0)
                        fTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                        fTv.setTextColor(resources.getColor(R.color.base_blue))
                        fTv.setText(fName)

                        // The lambda captures this iteration's fUrlStr and fName, so each link
                        // downloads its own file.
                        fTv.setOnClickListener { v ->
                            Logger.debug("fUrlStr = $fUrlStr")
                            fileBrowserManager.downloadFile(fUrlStr, fName)
                        }
                        filesLayout.addView(fTv)
                    }
                }
            }

            // 设置事件监听
            mReadConfirmCB.setOnCheckedChangeListener { compoundButton, isChecked ->
                mConfirmTv.isSelected = isChecked
            }

            // The checkbox listener above only toggles this button's selected state; selection
            // does not block clicks, so the click handler checks the box itself.
            mConfirmTv.text = LocalizedStrings.getResourceText(R.string.rs_base_confirm);
            mConfirmTv.setOnClickListener { v ->
                if (!mReadConfirmCB.isChecked) {
                    // An unticked box shows a prompt dialog and returns without sending anything.
                    showSimpleDialog("请认真阅读并勾选已读选项", true, null)
                    return@setOnClickListener
                }

                Logger.debug("affairIdStr = $affairIdStr")
                // affairIdStr is the AFFAIR_ID read when the screen was built; an empty value is
                // sent as it is.
                submitConfirm(affairIdStr);
            }
        }
    }

    /**
     * Not calling super swallows the back key, so the screen stays until submitConfirm's callback
     * calls finish().
     */
    override fun onBackPressed() {
        // do nothing.
    }

    private fun submitConfirm(affairIdStr: String) {
        // isMaster() picks the transport and parameter names: master sessions use
        // uploadWithCallback with v_-prefixed keys, others use getWithCallback with plain keys;
        // both send the same three values.
        if (AppSessionManager.getInstance().isMaster()) {
            val httpDialogRequestBuilder = HttpRequest.RequestBuilder("/ExamplePlatform/magicapi/rf_ow_affair_his_force/apiExec.mc");
            httpDialogRequestBuilder.addParam("v_affair_id", affairIdStr);
            httpDialogRequestBuilder.addParam("v_staff_id", AppSessionManager.getInstance().getOaUser().staffId);
            httpDialogRequestBuilder.addParam("v_user_id", AppSessionManager.getInstance().getOaUser().userId);
            HttpHelper.uploadWithCallback(this, httpDialogRequestBuilder, object : TransferCallback {
                // The success and error bodies are empty and the response is never read; the
                // result is set only in onFinish.
                override fun onSuccess(responseStr: String) {}

                override fun onError(error: ErrorInfo<HttpError>) {}

                override fun onFinish() {
                    // RESULT_OK is set whatever the response held, so the caller sees OK whenever
                    // onFinish runs.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }else
        {
            val httpDialogRequestBuilder = HttpRequest.RequestBuilder("/ExamplePlatform/excuteSql/sql_ow_affair_his_force/CoreRequest.mc");
            httpDialogRequestBuilder.addParam("affair_id", affairIdStr);
            httpDialogRequestBuilder.addParam("staff_id", AppSessionManager.getInstance().getOaUser().staffId);
            httpDialogRequestBuilder.addParam("user_id", AppSessionManager.getInstance().getOaUser().userId);
            HttpHelper.getWithCallback(this, httpDialogRequestBuilder, object : TransferCallback {
                override fun onSuccess(responseStr: String) {}

                override fun onError(error: ErrorInfo<HttpError>) {}

                // Same closing steps as the master branch: report RESULT_OK, then close the
                // screen.
                override fun onFinish() {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })

        }
    }
}
