/*
 * Submits a feedback entry for the session user. The outcome is signalled through the view's
 * enabled state: true after success, false after an error.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyDialogOptions
import app.common.AppSessionManager
import sender.DefaultRequestSender
import response.ErrorInfo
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

    override fun send() {
        val user = AppSessionManager.getInstance().getOaUser()
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_daily_insert/excuteSql/common.mb")
        // staff_id is the logged-in user. The feedback target, type, date and content all come
        // from the view, and the type is sent as the text of getMaxLength().
        rb.addParam("staff_id", user.staffId)
        rb.addParam("feedback_staff_id", view.getHint())
        rb.addParam("v_type", view.getMaxLength().toString())
        rb.addParam("v_date", view.getTitle())
        rb.addParam("v_content", view.getDefaultText())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.setEnabled(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.setEnabled(false)
    }

    override fun onFinish() {
    }

}
