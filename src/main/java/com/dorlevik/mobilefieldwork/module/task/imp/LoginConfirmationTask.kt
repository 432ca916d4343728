/*
 * Runs a timed check of whether the current user can be logged in automatically, and reports a
 * temporary token through the supplied callback. execingTask first checks the local auto-login
 * conditions, then asks for the server date. reqCheckAutoLogin uses that date to derive keys,
 * encrypts the user id with them and posts it to the checkAutoLogin endpoint. The response decides
 * both the callback outcome and the interval that getIntervalDuration reports for the next run.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import android.text.TextUtils
import com.dorlevik.mobilefieldwork.http.HttpClient
import http.HttpCallback
import http.HttpLoader
import http.HttpRequest
import http.HttpResponse
import log.LogUtils
import login.AutoLoginManager
import login.KeyHelper
import login.UserManager
import model.HttpError
import server.ServerTimeHelper
import timing.TaskCallback
import timing.TimingTask
import utils.AppContext
import utils.EncryptUtils
import utils.JsonUtils

class LoginConfirmationTask(callback: TaskCallback<String>) : TimingTask() {

    // 下次执行的间隔时间
    var mIntervalDuration = 1
    /**
     * Receives the temporary token on success, or the error description or message on failure; the
     * "no token" paths end the run without calling it.
     */
    var mCallBack: TaskCallback<String> = callback

    override fun execingTask() {
        val bean = AutoLoginManager.getInstance()
        // When local conditions fail, the run ends without any network call and without notifying
        // the callback.
        if (!bean.canAutoLogin()) {
            LogUtils.info("TimingTask", "未满足自动登录条件.")
            taskEndRunning()
            return
        }
        LogUtils.info("autoLogin TimingTask", "checkAutoLogin.")

        // 先获取服务器日期，用于生成加密后的 userId
        ServerTimeHelper.requestServerDate(object : TaskCallback<String>() {
            override fun onFailed(desc: Any) { /* 获取服务器日期失败则不执行自动登录检测 */
                mCallBack.onFailed(desc)
                taskEndRunning()
            }

            override fun onSuccess(serviceDateStr: String?) {
                reqCheckAutoLogin(serviceDateStr)
            }
        })
    }

    private fun reqCheckAutoLogin(serviceDateStr: String?) {
        val context = AppContext.getInstance().getContext()
        val request = HttpRequest.Builder("/fastdev/api/ehr/sso/app/checkAutoLogin")
        // If key derivation or encryption throws, an empty userId is still sent rather than
        // aborting the request.
        val sUserId: String = try {
            val sMobileNumber: String? = UserManager.getInstance().getUserId()
            val passwordKeys = KeyHelper.getPasswordKeys(serviceDateStr)
            EncryptUtils.base64EncryptByECB(sMobileNumber, passwordKeys)
        } catch (e: Exception) {
            ""
        }
        request.addParam("userId", sUserId)
        // The timeout is 2500; a timeout surfaces through onError and so sets the long interval.
        request.setTimeout(2500)
        HttpClient.setupRequest(context, request)

        val loader = HttpLoader.getInstance(context)
        loader.execute(request.build(), object : HttpCallback {

            override fun onError(error: HttpError) {
                mIntervalDuration = 60
                mCallBack.onFailed(error.msgStr)
                taskEndRunning()
            }

            override fun onSuccess(response: HttpResponse) {
                mIntervalDuration = 1
                val data = response.dataStr
                val json = JsonUtils.parseObject(data)
                // A non-200 business code is turned into an HttpError and routed through onError.
                // That overrides the interval just set to 1 with 60, and reports the message as a
                // failure.
                if (200 != json.optInt("code")) {
                    val info = HttpError(json.optString("message"))
                    info.status = "0"
                    info.statusCode = response.statusCode
                    this.onError(info)
                    return
                }
                val dataObj = json.optJSONObject("data")
                if (null == dataObj) { // 未返回临时授权 token，忽略
                    taskEndRunning()
                    return
                }
                var tempToken = dataObj.optString("tempToken")
                // optString can return the text "null" for a JSON null value, so it is normalised
                // to empty before the emptiness check.
                if ("null" == tempToken) {
                    tempToken = ""
                }
                if (TextUtils.isEmpty(tempToken)) { // 未返回临时授权 token，忽略
                    taskEndRunning()
                    return
                }
                // The task is not ended here.
                mCallBack.onSuccess(tempToken)
            }

            override fun onFinish() {
                /* nothing to do */
            }
        })
    }

    /**
     * Returns 60 after a transport error or a non-200 code, and 1 after any other response.
     */
    override fun getIntervalDuration(): Int {
        return mIntervalDuration
    }

}
