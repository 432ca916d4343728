/*
 * Fetches weekly table rows for a staff member within a date range and maps every entry of
 * "jsonList" with JsonMapper.toWeekInfo. The view's grade getters provide the query values:
 * getGradeName gives the staff id, getGradeType the start date and getGradeCode the end date. An
 * error gives the view null, while a missing list gives an empty one.
 */
package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyGradeCallback
import app.util.JsonUtils.parseJsonSafely
import dailyreport.model.WeekInfo
import mapper.JsonMapper
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class WeeklyTablePresenter(
    private val context: Context,
    private val view: DailyGradeCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        val root = parseJsonSafely(result)
        val jsonList = root.optJSONArray("jsonList")

        val data = ArrayList<WeekInfo>()
        // A missing "jsonList" leaves the list empty rather than null.
        if (jsonList != null) {
            val size = jsonList.length()

            for (i in 0..<size) {
                val json = jsonList.optJSONObject(i)
                val summary = JsonMapper.toWeekInfo(json)
                // Rows are not filtered here, unlike the monthly query; the IN_USE parameter in
                // the request does the narrowing.
                data.add(summary)
            }
        }

        view.onFinishByDailyGrade(data)
    }

    override fun onFinish() {
    }

    override fun onError(error: ErrorInfo<*>) {
        view.onFinishByDailyGrade(null)
    }

    override fun send() {
        val login =HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_weekly_table_query/getList/common.mb")
        login.addParam("start", "0")
        // WEEKLY_TYPE and IN_USE are fixed values, so only the staff id and date range change
        // between calls.
        login.addParam("WEEKLY_TYPE", "2")
        login.addParam("IN_USE", "1")
        login.addParam("STAFF_ID", view.getGradeName())
        login.addParam("START_DATE", view.getGradeType())
        login.addParam("END_DATE", view.getGradeCode())
        requester.send(login)
    }
}
