/*
 * Deletes one daily report entry on the server and reports the outcome to the option view. send()
 * combines the session user's staff id with the entry id read from the view. The sender receives
 * this object as its callback and delivers the result to onSuccess or onError, which set the
 * view's checked state to true or false.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyQuickTitleOption
import app.common.AppSessionManager
import sender.DefaultRequestSender
import response.ErrorInfo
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

    override fun send() {
        val user = AppSessionManager.getInstance().getOaUser()
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_daily_query/delete/common.mb")
        rb.addParam("prefix", "ssc_daily_query.")
        rb.addParam("ssc_daily_query.STAFF_ID", user.staffId)
        rb.addParam("ssc_daily_query.DAILY_ID", view.getValue())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.setChecked(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.setChecked(false)
    }

    override fun onFinish() {
    }
}
