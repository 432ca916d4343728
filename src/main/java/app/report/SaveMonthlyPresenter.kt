package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyOptionCallback
import network.DefaultRequestSender
import callback.RequestCallback
import errors.ErrorInfo

class SaveMonthlyPresenter(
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
        val request = HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_monthly_query/saveBatch/common.mb")
        request.put("prefix", "ssc_monthly_query.")
        request.put("ssc_monthly_query.MONTHLY_ID", view.optionName)
        request.put("ssc_monthly_query.MONTYLY_SUMMARY", view.optionValue)
        requester.send(request)
    }

}
