/*
 * Asks the server for the newest version notice and hands the parsed bean, or null, to the
 * UpdateFinishListener. checkVersion posts the notice request with this object as its callback. On
 * failure, onError sends one last-version request. Its success goes through the same onSuccess
 * parsing, and its failure reports null.
 */
package app.version

import android.content.Context
import app.log2.Logger
import app.transfer.TransferCallback
import app.util.GsonUtil
import app.util.JsonUtils
import app.util.ScreenUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import http.HttpError
import http.HttpRequest.RequestBuilder
import org.json.JSONObject
import response.ErrorInfo

class VersionUpdatePresenter(
    private val context: Context,
    private val view: UpdateFinishListener
) : TransferCallback {

    private fun buildRequest(url: String): RequestBuilder {
        val jsonObject = JSONObject()
        // Both requests share this body: the running app version plus a product code.
        JsonUtils.putSafely(jsonObject, "user_version", ScreenUtils.getAppVersion(context.applicationContext))
        // the product type is fixed at build time
        JsonUtils.putSafely(
            jsonObject,
            "product_code",
            if ("eHR_64".contains("eHR")) "ext_ehr_android" else "vwork_android"
        )
        return RequestBuilder(url).apply {
            setBody(jsonObject.toString())
        }
    }

    fun checkVersion() {
        val requestBuilder = buildRequest(
            "/DorlevikPlatform/MobileInterface/ios.mb?method=getVsLastNotice"
        )
        HttpHelper.postWithCallback(context, requestBuilder, this)
    }

    // falls back to the last version info when the notice request fails
    override fun onError(result: ErrorInfo<HttpError>) {
        Logger.debug("[request] onError = $result")
        val requestBuilder = buildRequest(
            "/DorlevikPlatform/MobileInterface/ios.mb?method=getLastVersion"
        )
        // A separate callback, so a second failure reports null instead of starting another
        // fallback.
        HttpHelper.postWithCallback(context, requestBuilder, object : TransferCallback {
            override fun onSuccess(result: String) {
                this@VersionUpdatePresenter.onSuccess(result)
            }

            override fun onError(result: ErrorInfo<HttpError>) {
                view.onFinish4VersionUpdate(null)
            }

            override fun onFinish() {}
        })
    }

    override fun onSuccess(result: String) {
        val jsonObject = JsonUtils.parseJsonSafely(result)
        val versionInfoObj = jsonObject.optJSONObject("result")
        val versionInfo =
            if (versionInfoObj != null && versionInfoObj.length() > 0) {
                GsonUtil.fromJson(
                    versionInfoObj.toString(),
                    VersionUpdateBean::class.java
                )
            } else {
                null
            }
        view.onFinish4VersionUpdate(versionInfo)
    }

    override fun onFinish() {}
}
