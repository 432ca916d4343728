package app.report

import android.content.Context
import app.attend.dialog.DailyRecordOptions
import net.DefaultRequestSender
import error.ErrorInfo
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

    override fun onStart() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_monthly_insert/excuteSql/common.mb")
        rb.put("monthly_id", view.recordRemark)
        rb.put("staff_id", view.recordName)
        rb.put("v_year", view.maxCount.toString())
        rb.put("v_month", String.format("%02d", view.minCount))
        rb.put("v_content", view.recordCode)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.required = true
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.required = false
    }

    override fun onFinish() {
    }

}
