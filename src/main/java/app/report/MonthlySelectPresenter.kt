package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyTripCallback
import app.util.JsonUtils.parseJsonSafely
import dailyreport.model.WeekInfo
import mapper.JsonMapper
import network.DefaultRequestSender
import callback.RequestCallback
import errors.ErrorInfo

class MonthlySelectPresenter(
    private val context: Context,
    private val view: DailyTripCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        val root = parseJsonSafely(result)
        val datasArray = root.optJSONArray("datas")

        val data = ArrayList<WeekInfo>()
        if (datasArray != null) {
            val size = datasArray.length()

            for (i in 0..<size) {
                val item = datasArray.optJSONObject(i)
                val info = JsonMapper.toWeekInfo(item)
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

    override fun load() {
        val login =HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_monthly_select/getPageAjax/common.mb")
        login.put("start", "0")
        login.put("pageSize", "1000")
        login.put("v_staff_id", view.tripName)
        login.put("v_year", view.tripType.toString() + "")
        val month = String.format("%02d", view.tripCount)
        login.put("v_month", month)
        requester.send(login)
    }
}
