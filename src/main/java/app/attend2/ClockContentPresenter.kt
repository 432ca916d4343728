package app.attend2

import android.content.Context
import app.common.AppUrls
import app.util.JsonUtils
import attendance.dialog.RemarkSubmitCallback
import http.HttpRequest
import sender.DefaultRequestSender
import org.json.JSONObject
import callback.RequestCallback
import response.ErrorInfo

class ClockContentPresenter(
    private val context: Context,
    private val view: RemarkSubmitCallback
) : RequestCallback {

    private var model: DefaultRequestSender? = DefaultRequestSender(context, this)

    override fun send() {
        val requestParams = JSONObject()
        JsonUtils.putSafely(requestParams, "kqDataId", view.recordId)
        JsonUtils.putSafely(requestParams, "content", view.remark)
        val url = AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=saveDakaContent")
        val requestBuilder = HttpRequest.RequestBuilder(url)
        requestBuilder.setBody(requestParams.toString())
        model?.send(requestBuilder)
    }

    override fun onSuccess(data: String) {
        view.onSubmitted(true)
    }

    override fun onError(errorInfo: ErrorInfo<*>) {
        view.onSubmitted(false)
    }

    override fun onFinish() {
    }
}
