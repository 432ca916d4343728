/*
 * Saves one weekly summary, using the view's option name as WEEKLY_ID and its option value as
 * SUMMARY. On success the view's option is checked, and on error it is unchecked.
 */
package app.report

import android.content.Context
import http.HttpRequest
import app.attend.dialog.DailyOptionCallback
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class SaveWeeklyPresenter(
    private val context: Context,
    private val view: DailyOptionCallback
) : RequestCallback {

    private val requester : DefaultRequestSender = DefaultRequestSender(context, this)

    override fun onSuccess(result: String) {
        // The reply body is never read, so any successful response counts as a save.
        view.setOptionChecked(true)
    }

    override fun onFinish() {}

    override fun onError(error: ErrorInfo<*>) {
        view.setOptionChecked(false)
    }

    override fun send() {
        val request = HttpRequest.RequestBuilder("/AcmeSuite/vwork/app/sqlid/ssc_weekly_query/saveTable/common.mb")
        // The prefix value matches the start of each field key below.
        request.addParam("prefix", "ssc_weekly_query.")
        request.addParam("ssc_weekly_query.WEEKLY_ID", view.getOptionName())
        request.addParam("ssc_weekly_query.SUMMARY", view.getOptionValue())
        requester.send(request)
    }

}
