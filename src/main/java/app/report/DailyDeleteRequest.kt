package app.report

import android.content.Context
import app.attend.dialog.DailyQuickTitleOption
import app.common.AppSessionManager
import net.DefaultRequestSender
import error.ErrorInfo
import http.HttpRequest
import callback.RequestCallback

/**
 * 日报删除的网络请求
 */
class DailyDeleteRequest(
    val context: Context,
    val view: DailyQuickTitleOption
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun onStart() {
        val user = AppSessionManager.getInstance().oaUser
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_daily_query/delete/common.mb")
        rb.put("prefix", "ssc_daily_query.")
        rb.put("ssc_daily_query.STAFF_ID", user.staffId)
        rb.put("ssc_daily_query.DAILY_ID", view.value)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.checked = true
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.checked = false
    }

    override fun onFinish() {
    }
}
