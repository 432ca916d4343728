package app.report

import android.content.Context
import app.attend.dialog.DailyTripCallback
import net.DefaultRequestSender
import error.ErrorInfo
import http.HttpRequest
import callback.RequestCallback
import app.util.JsonUtils
import dailyreport.model.WeekInfo

/**
 * 月报列表的网络请求
 */
class MonthlyTableListRequest(
    val context: Context,
    val view: DailyTripCallback
) : RequestCallback {
    val sender = DefaultRequestSender(context, this)

    override fun onStart() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_monthly_table_query/getList/common.mb")
        rb.put("start", "0")
        rb.put("IN_USE", "1")
        rb.put("STAFF_ID", view.tripName)
        rb.put("M_YEAR", view.tripType.toString())
        rb.put("M_MONTH", String.format("%02d", view.tripCount))
        sender.send(rb)
    }

    override fun onSuccess(result: String) {
        val jResult = JsonUtils.parseJsonSafely(result)
        val jList = jResult.optJSONArray("jsonList")
        val lst = ArrayList<WeekInfo>()
        if (null != jList) {
            val n = jList.length()
            for (i in 0 until n) {
                val jNode = jList.optJSONObject(i)
                val node = WeekInfo()
                node.staffId = JsonUtils.optStringSafely(jNode, "STAFF_ID")
                node.weekId = JsonUtils.optStringSafely(jNode, "MONTHLY_ID")
                node.dailySummary = JsonUtils.optStringSafely(jNode, "MONTYLY_SUMMARY")
                node.inUse = JsonUtils.optStringSafely(jNode, "IN_USE")
                lst.add(node)
            }
        }
        view.onFinishByDailyTrip(lst)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onFinishByDailyTrip(null)
    }

    override fun onFinish() {
    }

}
