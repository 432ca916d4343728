/*
 * Runs a repeating auto-login check. execingTask goes on only when the activity stack reports a
 * restart, then fetches a server string through AppUpdater.requestAppSetting. reqCheckAutoLogin
 * turns that string into a key, encrypts the user id with it and posts it to checkAutoLogin. A
 * non-empty tempToken in the reply goes to the callback's onSuccess, and failures go to onError.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import android.content.Context
import android.text.TextUtils
import app.common.ActivityStack
import app.common.AppSessionManager
import app.common.SecretKeyGenerator
import app.log2.Logger
import app.util.AppContextHolder
import app.util.CryptoUtils
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import update.AppUpdater
import http.HttpError
import timing.BaseTimingTask
import callback.ResultCallback

class LoginConfirmationTask(
    callback: ResultCallback<String>,
) : BaseTimingTask() {
    var mCallBack: ResultCallback<String> = callback
    /**
     * Returned by getIntervalDuration. It is reset to 1 after each HTTP success and raised to 60
     * after any error.
     */
    var mIntervalDuration = 1

    override fun getIntervalDuration(): Int = mIntervalDuration

    override fun execingTask() {
        // Without a restart, the run ends at once and the callback is never called.
        if (!ActivityStack.getInstance().isRestart()) {
            Logger.debug("TimingTask", "未满足自动登录条件.")
            taskEndRunning()
            return
        }

        Logger.debug("autoLogin TimingTask", "checkAutoLogin.")

        AppUpdater.requestAppSetting(object : ResultCallback<String> {
            override fun onError(desc: Any) {
                mCallBack.onError(desc)
                taskEndRunning()
            }

            // The string named clientCode here becomes serviceDateStr, the seed used to build the
            // encryption key.
            override fun onSuccess(clientCode: String) {
                reqCheckAutoLogin(clientCode)
            }
        })
    }

    private fun reqCheckAutoLogin(serviceDateStr: String) {
        val context: Context = AppContextHolder.getInstance().getContext()
        val builder =
            HttpRequest.RequestBuilder("/fastdev/api/ehr/sso/app/checkAutoLogin")

        // If building the key or encrypting throws, the request still goes out, with an empty
        // userId.
        var userNumber: String?
        try {
            val aes = SecretKeyGenerator.buildKey(serviceDateStr)
            userNumber = CryptoUtils.encryptEcb(
                AppSessionManager.getInstance().getUserId(),
                aes
            )
        } catch (e: java.lang.Exception) {
            userNumber = ""
        }

        builder.addParam("userId", userNumber)
        builder.setTimeout(2500L)
        HttpHelper.addCommonParams(context, builder)
        val req = builder.build()
        HttpClient
            .getInstance()
            .enqueueRequest(
                req,
                object : HttpResponseCallback {
                    override fun onError(error: HttpError) {
                        // Any failure slows polling to 60. This includes a non-200 code routed
                        // here from onSuccess, which also reports the message to the callback and
                        // ends the run.
                        mIntervalDuration = 60
                        mCallBack.onError(error.msgStr)
                        taskEndRunning()
                    }

                    override fun onSuccess(response: DownloadResult) {
                        // 重置自动登录间隔时长
                        mIntervalDuration = 1
                        val jsonObject = JsonUtils.parseJsonSafely(response.dataStr)
                        // A code other than 200, including a missing code that optInt reads as 0,
                        // becomes an HttpError with the server message, status "0" and the HTTP
                        // status code. It is then passed to onError.
                        if (200 != jsonObject.optInt("code")) {
                            val error = HttpError(jsonObject.optString("message"))
                            error.status = "0"
                            error.statusCode = response.statusCode
                            onError(error)
                            return
                        }

                        // A missing data object, and below a missing tempToken, end the run
                        // without notifying the callback.
                        val data = jsonObject.optJSONObject("data")
                        if (null == data) {
                            taskEndRunning()
                            return
                        }

                        // org.json optString returns the text "null" for a JSON null, so that text
                        // is treated as an empty token.
                        val tempToken =
                            data.optString("tempToken").let { if ("null" == it) "" else it }
                        if (TextUtils.isEmpty(tempToken)) {
                            taskEndRunning()
                            return
                        }

                        // This success path hands over the token without calling taskEndRunning.
                        mCallBack.onSuccess(tempToken)
                    }

                    override fun onFinish() {}
                },
            )
    }
}
