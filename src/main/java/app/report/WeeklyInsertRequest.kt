package app.report

import android.content.Context
import app.attend.dialog.DailyEditOptions
import net.DefaultRequestSender
import error.ErrorInfo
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

    override fun onStart() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_weekly_insert/excuteSql/common.mb")
        rb.put("weekly_id", view.editValue)
        rb.put("staff_id", view.editType)
        rb.put("start_date", view.editRemark)
        rb.put("end_date", view.editHint)
        rb.put("v_content", view.editTitle)
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.editable = true
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.editable = false
    }

    override fun onFinish() {
    }

}
