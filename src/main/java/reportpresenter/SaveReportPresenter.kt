/*
 * Saves a daily report together with its detail list: send builds an insert or an update request
 * from the view's fields and posts it through DefaultRequestSender, which calls back into this
 * presenter. On success the parsed result object goes to the view, and on error null goes to the
 * view, so null can mean either a failed request or a response without a result.
 */
package reportpresenter

import android.content.Context
import http.HttpRequest
import app.report.model.DailySummaryBean
import app.util.GsonUtil
import com.google.gson.reflect.TypeToken
import reportview.SaveReportView
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class SaveReportPresenter(context: Context,
                          private val view: SaveReportView)
    :RequestCallback {
    private val request = DefaultRequestSender(context, this)

    override fun send() {
        val reportId = view.getReportId()
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/ptReportDayWeek/insertPtReportAndDateil.mob")
        // an existing report id turns the insert into an update
        if(!reportId.isNullOrEmpty()){
            builder.setUrl("/DorlevikPlatform/ptReportDayWeek/updatePtReportAndDateil.mob")
            builder.addParam("reportId",reportId)
        }
        // The report type is fixed to "0" here, whereas ReportExistsPresenter takes it from its
        // view.
        builder.addParam("reportType", "0")
        builder.addParam("startDate", view.getStartDate())
        builder.addParam("endDate", view.getStartDate())
        builder.addParam("mood", view.getMood())
        builder.addParam("summary", view.getSummary())
        // A missing copy-to id or name is sent as an empty string rather than left out.
        builder.addParam("copyForId", view.getCopyForId()?:"")
        builder.addParam("copyForName", view.getCopyForName()?:"")
        // The whole detail list is sent as one JSON string parameter serialized by GsonUtil, not
        // as separate form fields.
        builder.addParam("detailList", GsonUtil.toJson(view.getDetailList()))
        request.send(builder)
    }

    override fun onSuccess(result: String) {
        // Parses the body as ErrorInfo<DailySummaryBean> using the TypeToken subclass below, so
        // Gson keeps the generic argument; a null parse leads to showResult(null).
        val response = GsonUtil.fromJson<ErrorInfo<DailySummaryBean>>(result, ResponseType().type)
        view.showResult(response?.result)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.showResult(null)
    }

    /**
     * Subclassing TypeToken captures the full generic type at runtime, which a plain class literal
     * would lose to erasure.
     */
    private class ResponseType : TypeToken<ErrorInfo<DailySummaryBean>>()

    override fun onFinish() {
    }
}
