package app.report

import android.content.Context
import app.attend.dialog.DailyDialogOptions
import app.common.AppSessionManager
import net.DefaultRequestSender
import error.ErrorInfo
import http.HttpRequest
import callback.RequestCallback

/**
 * 反馈上传的网络请求
 */
class FeedbackInsertRequest(
    val context: Context,
    val view: DailyDialogOptions
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun onStart() {
        val user = AppSessionManager.getInstance().oaUser
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_daily_insert/excuteSql/common.mb")
        rb.put("staff_id", user.staffId)
        rb.put("feedback_staff_id", view.hint)
        rb.put("v_type", view.maxLength.toString())
        rb.put("v_date", view.title)
        rb.put("v_content", view.defaultText)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.enabled = true
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.enabled = false
    }

    override fun onFinish() {
    }

}
