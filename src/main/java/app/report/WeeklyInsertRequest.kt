/*
 * Saves a weekly report whose id, staff id, start and end dates and content are read from the
 * view. The outcome is reported through the view's editable flag: true on success, false on error.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyEditOptions
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback

/**
 * 周报保存的网络请求
 */
class WeeklyInsertRequest(
    val context: Context,
    val view: DailyEditOptions
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_weekly_insert/excuteSql/common.mb")
        // All five values are passed through as the view returns them, with no padding or
        // conversion.
        rb.addParam("weekly_id", view.getEditValue())
        rb.addParam("staff_id", view.getEditType())
        rb.addParam("start_date", view.getEditRemark())
        rb.addParam("end_date", view.getEditHint())
        rb.addParam("v_content", view.getEditTitle())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.setEditable(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.setEditable(false)
    }

    override fun onFinish() {
    }

}
