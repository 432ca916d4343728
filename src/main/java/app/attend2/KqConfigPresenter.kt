package app.attend2

import android.content.Context
import app.common.AppUrls
import app.json.JsonConverter
import app.transfer.TransferCallback
import app.util.JsonUtils
import attendance.dialog.AttendanceCallback
import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpRequest
import org.json.JSONObject
import response.ErrorInfo
import http.HttpError
class KqConfigPresenter(
    private val context: Context,
    private val view: AttendanceCallback
) : TransferCallback {

    fun loadConfig() {
        val requestBuilder =
            HttpRequest.RequestBuilder(
                AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqConfigSpecialByCode")
            )

        val requestParams = JSONObject()
        JsonUtils.putSafely(requestParams, "code", view.getAddress())

        requestBuilder.setBody(requestParams.toString())
        HttpHelper.postWithCallback(context, requestBuilder, this)
    }

    override fun onSuccess(data: String) {
        val jsonDataObj = JsonUtils.parseJsonSafely(data)
        var jsonObj = jsonDataObj.optJSONObject("result")
        if (jsonObj == null) {
            jsonObj = JSONObject()
        }

        val address = JsonConverter.optStringOrEmpty(jsonObj, "ext1")
        val config = jsonObj.toString()
        view.onAddressResolved(config, address)
    }

    override fun onError(errorInfo: ErrorInfo<HttpError>) {
        val errMsg = errorInfo.meg
        view.onAddressResolved(errMsg, null)
    }

    override fun onFinish() {
    }
}
