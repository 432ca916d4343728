/*
 * Fetches weekly report entries for a staff member, type and date range taken from the view. Each
 * jsonList row becomes a DailyDayItem through JsonMapper.parseDailyItem, the same mapping
 * DailyTypeListRequest uses.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyTaskCallback
import sender.DefaultRequestSender
import response.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import mapper.JsonMapper
import app.util.JsonUtils
import dailyreport.model.DailyDayItem

/**
 * 周报列表的网络请求
 */
class WeeklyListRequest(
    val context: Context,
    val view: DailyTaskCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_weekly_select_kungfu/getList/common.mb")
        rb.addParam("start", "0")
        rb.addParam("STAFF_ID", view.getTaskCode())
        // The type goes out as the text of getTaskCount(). The start and end dates come from
        // getTaskName() and getTaskType().
        rb.addParam("v_type", view.getTaskCount().toString())
        rb.addParam("v_start_date", view.getTaskName())
        rb.addParam("v_end_date", view.getTaskType())
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        val jList = jResult.optJSONArray("jsonList")
        val lst = ArrayList<DailyDayItem>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = JsonMapper.parseDailyItem(jNode)
                lst.add(node)
            }
        }
        view.onFinishByDailyTask(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        // A failed request passes null, whereas an empty list means the server returned no
        // jsonList rows.
        view.onFinishByDailyTask(null)
    }

    override fun onFinish() {
    }

}
