/*
 * Fetches the per-day submission status for a staff member over a date range. Each row becomes a
 * DailyDayState whose boolean flags mirror the row's "1"-valued columns. The view receives the
 * list on success and null on failure.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailySubmitCallback
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.util.JsonUtils
import dailyreport.model.DailyDayState

/**
 * 日报上报状态列表的网络请求
 */
class LogStatusListRequest(
    val context: Context,
    val view: DailySubmitCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_log_status_quary/getPageAjax/common.mb")
        rb.addParam("start", "0")
        rb.addParam("pageSize", "10")
        // The parameters come from differently named getters. The staff id comes from
        // getSubmitType(), the start and end dates from getSubmitName() and getSubmitId(), and the
        // daily type from getSubmitCount() as text.
        rb.addParam("v_staff_id", view.getSubmitType())
        rb.addParam("v_start_date", view.getSubmitName())
        rb.addParam("v_end_date", view.getSubmitId())
        rb.addParam("v_DAILY_TYPE", view.getSubmitCount().toString())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResultRoot = JsonUtils.parseJsonSafely(result)
        val jResultList = jResultRoot.optJSONArray("datas")
        val lst = java.util.ArrayList<DailyDayState>()
        if (null != jResultList) {
            val count = jResultList.length()
            for (i in 0 until count) {
                val jResultNode = jResultList.optJSONObject(i)
                val item = DailyDayState()
                item.remark = JsonUtils.optStringSafely(jResultNode, "date")
                // Each flag is true only when its column equals the string "1"; "0", an empty
                // value or any other text gives false. Example: IS_COMMIT "1" sets enabled, while
                // IS_HOLIDAY "0" leaves checked false.
                item.enabled = "1" == JsonUtils.optStringSafely(jResultNode, "IS_COMMIT")
                item.checked = "1" == JsonUtils.optStringSafely(jResultNode, "IS_HOLIDAY")
                item.locked = "1" == JsonUtils.optStringSafely(jResultNode, "IS_OVERTIME")
                item.hidden = "1" == JsonUtils.optStringSafely(jResultNode, "IS_XIUXI")
                lst.add(item)
            }
        }
        view.onFinishByDailySubmit(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailySubmit(null)
    }

    override fun onFinish() {
    }

}
