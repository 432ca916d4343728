package widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.dialog2.DialogActionListener
import app.report.model.DailySummaryBean
import app.ui.dialog.BaseDialog
import app.util.JsonUtils
import callback.RequestCallback
import com.honghai.ehr.R
import http.HttpRequest
import response.ErrorInfo
import sender.DefaultRequestSender

/**
 * 日报点评弹框：填写点评内容并提交，成功后回调 onConfirm
 */
class OptionsDialog(context: Context, private val callback: DialogActionListener) : BaseDialog(context),
    View.OnClickListener, RequestCallback {

    private var contentEdit: EditText? = null
    private var item: DailySummaryBean? = null
    private val sender = DefaultRequestSender(context, this)

    override fun createContentView(context: Context, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.daily_add_reply_layout, null)
    }

    override fun initContentView(context: Context?, view: View) {
        contentEdit = view.findViewById(R.id.daily_add_reply_content_edit)
        view.findViewById<View>(R.id.daily_add_reply_confirm_tv).setOnClickListener(this)
        view.findViewById<View>(R.id.daily_add_reply_cancle_tv).setOnClickListener(this)
    }

    fun show(anchor: View, item: DailySummaryBean) {
        this.item = item
        contentEdit?.setText("")
        show()
    }

    override fun onClick(v: View) {
        if (R.id.daily_add_reply_confirm_tv == v.id) {
            send()
        } else {
            dismiss()
            callback.onCancel(dialog)
        }
    }

    override fun send() {
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/ptReportReply/insertPtReportReply.mob")
        builder.addParam("reportId", item?.reportId ?: "")
        builder.addParam("content", contentEdit?.text.toString().trim())
        sender.send(builder)
    }

    override fun onSuccess(result: String) {
        if ("1" == JsonUtils.parseJsonSafely(result).optString("state")) {
            dismiss()
            callback.onConfirm(dialog)
        }
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        Toast.makeText(context, errorInfo.meg ?: "", Toast.LENGTH_SHORT).show()
    }

    override fun onFinish() {
    }
}
