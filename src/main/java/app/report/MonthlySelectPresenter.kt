/*
 * Loads one month's records for a staff member and passes to the view only those whose inUse is
 * "1". The view's trip getters provide the query values: getTripName gives the staff id,
 * getTripType the year and getTripCount the month. An error gives the view null, while a reply
 * without "datas" gives an empty list.
 */
package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyTripCallback
import app.util.JsonUtils.parseJsonSafely
import dailyreport.model.WeekInfo
import mapper.JsonMapper
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class MonthlySelectPresenter(
    private val context: Context,
    private val view: DailyTripCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        val root = parseJsonSafely(result)
        val datasArray = root.optJSONArray("datas")

        val data = ArrayList<WeekInfo>()
        // A missing or non-array "datas" leaves the list empty rather than null, so the view can
        // tell an empty answer from a failed request.
        if (datasArray != null) {
            val size = datasArray.length()

            for (i in 0..<size) {
                val item = datasArray.optJSONObject(i)
                val info = JsonMapper.toWeekInfo(item)
                // The constant is compared on the left with ==, so a null inUse simply drops the
                // row.
                if ("1" == info.inUse) {
                    data.add(info)
                }
            }
        }

        view.onFinishByDailyTrip(data)
    }

    override fun onFinish() {
    }

    override fun onError(error: ErrorInfo<*>) {
        view.onFinishByDailyTrip(null)
    }

    override fun send() {
        val login =HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_monthly_select/getPageAjax/common.mb")
        login.addParam("start", "0")
        // Only the first 1000 rows from offset 0 are asked for; further pages are never requested.
        login.addParam("pageSize", "1000")
        login.addParam("v_staff_id", view.getTripName())
        login.addParam("v_year", view.getTripType().toString() + "")
        // The month is zero-padded to two digits, e.g. 3 becomes "03" and 11 stays "11".
        val month = String.format("%02d", view.getTripCount())
        login.addParam("v_month", month)
        requester.send(login)
    }
}
