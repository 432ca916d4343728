/*
 * Saves the daily report being edited. It creates a new entry or updates an existing one depending
 * on whether the view supplies a daily id. send() picks both the endpoint and the parameter names
 * from that id, and the result reaches the view as true or false through onFinishByDailyDayEdit.
 */
package app.report

import android.content.Context
import android.text.TextUtils
import app.attend.dialog.DailyDayEditCallback
import app.common.AppSessionManager
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback

/**
 * 日报记录上报的网络请求
 */
class DailySaveRequest(
    val context: Context,
    val view: DailyDayEditCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val user = AppSessionManager.getInstance().getOaUser()
        val dailyId = view.getDailyIdByDailyDayEdit()
        // TextUtils.isEmpty treats null and "" alike, so either one sends the record to the insert
        // statement. Any other id goes to saveTable.
        val rb = when (TextUtils.isEmpty(dailyId)) {
            true -> HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_daily_insert_kungfu/excuteSql/common.mb")
            else -> HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_daily_query/saveTable/common.mb")
        }
        when {
            // On the update path the parameters carry the ssc_daily_query. prefix and include
            // DAILY_ID to identify the row. The insert path below uses v_ names and sends no id.
            // Both paths send trip and type as their toString() text.
            !TextUtils.isEmpty(dailyId) -> {
                rb.addParam("prefix", "ssc_daily_query.")
                rb.addParam("ssc_daily_query.DAILY_ID", dailyId)
                rb.addParam("ssc_daily_query.STAFF_ID", user.staffId)
                rb.addParam("ssc_daily_query.TRIP", view.getTripByDailyDayEdit().toString())
                rb.addParam("ssc_daily_query.DAILY_TYPE", view.getTypeByDailyDayEdit().toString())
                rb.addParam("ssc_daily_query.DAILY_DATE", view.getDateByDailyDayEdit())
                rb.addParam("ssc_daily_query.DAILY_SUMMARY", view.getContentByDailyDayEdit())
            }
            else -> {
                rb.addParam("v_staff_id", user.staffId)
                rb.addParam("v_TRIP", view.getTripByDailyDayEdit().toString())
                rb.addParam("v_DAILY_TYPE", view.getTypeByDailyDayEdit().toString())
                rb.addParam("v_DAILY_DATE", view.getDateByDailyDayEdit())
                rb.addParam("v_DAILY_SUMMARY", view.getContentByDailyDayEdit())
            }
        }
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        view.onFinishByDailyDayEdit(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyDayEdit(false)
    }

    override fun onFinish() {
    }

}
