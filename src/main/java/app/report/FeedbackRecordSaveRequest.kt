package app.report

import android.content.Context
import app.common.AppSessionManager
import net.DefaultRequestSender
import error.ErrorInfo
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

    override fun onStart() {
        val user = AppSessionManager.getInstance().oaUser
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_feekback_query/insertTable/common.mb")
        rb.put("prefix", "ssc_feekback_query.")
        rb.put("ssc_feekback_query.STAFF_ID", user.staffId)
        rb.put("ssc_feekback_query.STAFF_NAME", user.staffName)
        rb.put("ssc_feekback_query.FEEKBACK_STAFF_ID", view.code)
        rb.put("ssc_feekback_query.DWM_ID", view.remark)
        rb.put("ssc_feekback_query.FEEKBACK_TYPE", view.sortOrder.toString())
        rb.put("ssc_feekback_query.CONTENT", view.name)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.visible = true
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.visible = false
    }

    override fun onFinish() {
    }

}
