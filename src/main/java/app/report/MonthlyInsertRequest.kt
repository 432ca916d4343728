/*
 * Saves a monthly report with the id, staff, year, month and content taken from the view. It then
 * sets the view's required flag to true on success or false on error.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyRecordOptions
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback

/**
 * 月报保存的网络请求
 */
class MonthlyInsertRequest(
    val context: Context,
    val view: DailyRecordOptions
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_monthly_insert/excuteSql/common.mb")
        rb.addParam("monthly_id", view.getRecordRemark())
        rb.addParam("staff_id", view.getRecordName())
        rb.addParam("v_year", view.getMaxCount().toString())
        // The month is zero-padded to two digits, so 3 is sent as "03" and 11 as "11".
        rb.addParam("v_month", String.format("%02d", view.getMinCount()))
        rb.addParam("v_content", view.getRecordCode())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.setRequired(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.setRequired(false)
    }

    override fun onFinish() {
    }

}
