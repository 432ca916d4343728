package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyOptionCallback
import network.DefaultRequestSender
import callback.RequestCallback
import errors.ErrorInfo

class SaveWeeklyPresenter(
    private val context: Context,
    private val view: DailyOptionCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        view.optionChecked = true
    }

    override fun onFinish() {}

    override fun onError(error: ErrorInfo<*>) {
        view.optionChecked = false
    }

    override fun load() {
        val request = HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_weekly_query/saveTable/common.mb")
        request.put("prefix", "ssc_weekly_query.")
        request.put("ssc_weekly_query.WEEKLY_ID", view.optionName)
        request.put("ssc_weekly_query.SUMMARY", view.optionValue)
        requester.send(request)
    }

}
