/*
 * Saves one monthly summary, using the view's option name as MONTHLY_ID and its option value as
 * the summary text. On success the view's option is checked, and on error it is unchecked.
 */
package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyOptionCallback
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class SaveMonthlyPresenter(
    private val context: Context,
    private val view: DailyOptionCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        // The reply body is ignored, so any successful response counts as saved.
        view.setOptionChecked(true)
    }

    override fun onFinish() {}

    override fun onError(error: ErrorInfo<*>) {
        view.setOptionChecked(false)
    }

    override fun send() {
        val request = HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_monthly_query/saveBatch/common.mb")
        // The prefix value matches the start of each field key below.
        request.addParam("prefix", "ssc_monthly_query.")
        request.addParam("ssc_monthly_query.MONTHLY_ID", view.getOptionName())
        request.addParam("ssc_monthly_query.MONTYLY_SUMMARY", view.getOptionValue())
        requester.send(request)
    }

}
