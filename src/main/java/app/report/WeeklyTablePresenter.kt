package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyGradeCallback
import app.util.JsonUtils.parseJsonSafely
import dailyreport.model.WeekInfo
import mapper.JsonMapper
import network.DefaultRequestSender
import callback.RequestCallback
import errors.ErrorInfo

class WeeklyTablePresenter(
    private val context: Context,
    private val view: DailyGradeCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        val root = parseJsonSafely(result)
        val jsonList = root.optJSONArray("jsonList")

        val data = ArrayList<WeekInfo>()
        if (jsonList != null) {
            val size = jsonList.length()

            for (i in 0..<size) {
                val json = jsonList.optJSONObject(i)
                val summary = JsonMapper.toWeekInfo(json)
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

    override fun load() {
        val login =HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_weekly_table_query/getList/common.mb")
        login.put("start", "0")
        login.put("WEEKLY_TYPE", "2")
        login.put("IN_USE", "1")
        login.put("STAFF_ID", view.gradeName)
        login.put("START_DATE", view.gradeType)
        login.put("END_DATE", view.gradeCode)
        requester.send(login)
    }
}
