/*
 * Loads the monthly reports of one staff member for a given year and month, restricted to IN_USE =
 * 1. They are returned as WeekInfo objects. The view gets the list on success and null on failure.
 */
package app.report

import android.content.Context
import app.attend.dialog.DailyTripCallback
import sender.DefaultRequestSender
import response.ErrorInfo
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

    override fun send() {
        val rb = HttpRequest.RequestBuilder("/DorlevikPlatform/vwork/app/sqlid/ssc_monthly_table_query/getList/common.mb")
        rb.addParam("start", "0")
        rb.addParam("IN_USE", "1")
        rb.addParam("STAFF_ID", view.getTripName())
        rb.addParam("M_YEAR", view.getTripType().toString())
        // The month is zero-padded as in MonthlyInsertRequest, so 7 becomes "07". The year is sent
        // unpadded from getTripType().
        rb.addParam("M_MONTH", String.format("%02d", view.getTripCount()))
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
                // Monthly columns are stored in WeekInfo fields: MONTHLY_ID goes to weekId and
                // MONTYLY_SUMMARY goes to dailySummary.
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
