/*
 * Asks the server whether a report already exists for the view's report type and start date, then
 * passes a boolean to the view. The sender is given this presenter as its callback, so the answer
 * arrives through onSuccess or onError.
 */
package reportpresenter

import android.content.Context
import http.HttpRequest
import app.util.JsonUtils
import reportview.ReportExistsView
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class ReportExistsPresenter(context: Context,
                            private val view: ReportExistsView)
    :RequestCallback {
    private val request = DefaultRequestSender(context, this)

    override fun send() {
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/ptReportDayWeek/isHasReport.mob")
        builder.addParam("reportType", view.getReportType())
        builder.addParam("startDate", view.getStartDate())
        request.send(builder)
    }

    override fun onSuccess(result: String) {
        // Only a hasReport of exactly "1" inside the result object counts:
        // {"result":{"hasReport":"1"}} gives true, while {"result":{}} gives false because
        // optString returns an empty string, and a missing result object also gives false.
        val ret = JsonUtils.parseJsonSafely(result)
        val obj =ret.optJSONObject("result")
        val flag = if(obj != null){ obj.optString("hasReport") }else{ "0" }
        view.showExists("1" == flag)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.showExists(false)
    }

    override fun onFinish() {
    }
}
