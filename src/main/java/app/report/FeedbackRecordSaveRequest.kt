/*
 * Inserts a feedback record into the feedback table. The outcome is reported through the view's
 * visibility: visible after success, hidden after an error.
 */
package app.report

import android.content.Context
import app.common.AppSessionManager
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.attend.dialog.DailyItemInfo

/**
 * 反馈记录保存的网络请求
 */
class FeedbackRecordSaveRequest(
    val context: Context,
    val view: DailyItemInfo
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val user = AppSessionManager.getInstance().getOaUser()
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_query/insertTable/common.mb")
        // All columns share the ssc_feekback_query. prefix. Staff id and name identify the session
        // user, while the target staff, DWM_ID, type and content come from the view.
        rb.addParam("prefix", "ssc_feekback_query.")
        rb.addParam("ssc_feekback_query.STAFF_ID", user.staffId)
        rb.addParam("ssc_feekback_query.STAFF_NAME", user.userName)
        rb.addParam("ssc_feekback_query.FEEKBACK_STAFF_ID", view.getCode())
        rb.addParam("ssc_feekback_query.DWM_ID", view.getRemark())
        // The type column receives getSortOrder() as text, so 2 is sent as "2".
        rb.addParam("ssc_feekback_query.FEEKBACK_TYPE", view.getSortOrder().toString())
        rb.addParam("ssc_feekback_query.CONTENT", view.getName())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.setVisible(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.setVisible(false)
    }

    override fun onFinish() {
    }

}
