package app.attend2

import android.content.Context
import android.text.TextUtils
import app.attend.bean.AttendKqInit
import app.attendance2.AttendanceStore
import app.common.AppUrls
import app.transfer.TransferCallback
import app.util.GsonUtil
import app.util.JsonUtils
import attendance.dialog.ResultHandler
import http.HttpRequest
import com.dorlevik.mobilefieldwork.http.HttpHelper
import response.ErrorInfo
import http.HttpError
internal class AttendConfigRequest(private val context: Context, private val callback: ResultHandler?) : TransferCallback {

    fun loadInitData() {
        val requestBuilder =
            HttpRequest.RequestBuilder(
                AppUrls.rewriteApiUrl("/DorlevikPlatform/MobileInterface/ios.mb?method=appKqInitData")
            )
        requestBuilder.setTimeout(15000)
        HttpHelper.postWithCallback(context, requestBuilder, this)
    }

    override fun onSuccess(data: String) {
        var resultObj: org.json.JSONObject? =
            JsonUtils.parseJsonSafely(data).optJSONObject("result")
        if (resultObj == null) {
            resultObj = org.json.JSONObject()
        }

        val resultStr = resultObj.toString()

        // 缓存结果
        AttendanceStore.saveKqInit(resultStr)

        // 外勤打卡支持放在这里赋值
        var config = GsonUtil.fromJson(resultObj.toString(), AttendKqInit::class.java)
        if (config != null) {
            if (!TextUtils.isEmpty(config.isOpenOutsideDaka)) {
                if ("1" == config.isOpenOutsideDaka) {
                    config!!.localIsOpenOutDaka = config!!.isOpenOutsideDaka
                }
            } else {
                if("1" == config.isOpenOutDaka) {
                    config!!.localIsOpenOutDaka = config!!.isOpenOutDaka
                }
            }
        }

        callback?.onResult(config)
    }

    override fun onError(errorInfo: ErrorInfo<HttpError>) {
        var config: AttendKqInit? = null
        callback?.onResult(config)
    }

    override fun onFinish() {
    }
}
