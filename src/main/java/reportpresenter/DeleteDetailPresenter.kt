/*
 * Deletes one report detail: send posts the view's primary key to the delete endpoint through
 * DefaultRequestSender, which calls back into this presenter. Any success reports true to the view
 * whatever the body holds, and any error reports false.
 */
package reportpresenter

import android.content.Context
import http.HttpRequest
import reportview.DeleteDetailView
import sender.DefaultRequestSender
import callback.RequestCallback
import response.ErrorInfo

class DeleteDetailPresenter(context: Context,private val view: DeleteDetailView):RequestCallback {
    private val request = DefaultRequestSender(context, this)

    override fun send() {
        request.send(HttpRequest.RequestBuilder("/DorlevikPlatform/ptReportDetail/deletePtReportDetail.mob").apply {
            addParam("PK",view.getPk())
        })
    }

    override fun onSuccess(result: String) {
        view.showResult(true)
    }

    override fun onError(error: ErrorInfo<*>?) {
        view.showResult(false)
    }

    override fun onFinish() {
    }
}
