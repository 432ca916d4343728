/*
 * Handles a scanned login QR code whose intent carries JSON with a name, a redirect_uri and a
 * token. When both are present, the screen at once posts the token with the encrypted user id and
 * stores the tempToken from the reply, which the inherited confirm button then sends. Cancelling
 * here only closes the screen and does not tell the server.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui

import android.os.Bundle

import app.util.IntentKeys
import app.util.JsonUtils

import com.dorlevik.mobilefieldwork.http.HttpHelper

import http.HttpRequest.RequestBuilder

import app.common.AppSessionManager
import app.common.SecretKeyGenerator

import app.util.CryptoUtils

import app.transfer.TransferCallback

import response.ErrorInfo

import http.HttpError

import callback.ResultCallback

import update.AppUpdater

class ScanLoginActivity : AuthLoginBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginData = intent.getStringExtra(IntentKeys.LOGIN_DATA)
        // On any early return tempLoginToken stays null, so a later confirm press shows the base
        // class's expiry dialog.
        if (loginData.isNullOrEmpty()) {
            showNotifyDialog("二维码异常，请刷新二维码并重新扫码.")
            return
        }
        val dataObj = JsonUtils.parseJsonSafely(loginData)
        setSourceTvText(dataObj.optString("name", "桌面版"))

        val redirectUrl = dataObj.optString("redirect_uri")
        val token = dataObj.optString("token")
        // redirect_uri only has to be present; its value is not used further here.
        if (redirectUrl.isNullOrEmpty() || token.isNullOrEmpty()) {
            showNotifyDialog("参数获取失败，请刷新二维码并重新扫码.")
            return
        }
        confirmScanLogin(token)
    }

    override fun cancelLogin() {
        finish()
    }

    fun confirmScanLogin(token: String) {
        showLoadingDialog()
        AppUpdater.requestAppSetting(object : ResultCallback<String?> {
            override fun onSuccess(key: String?) {
                val builder: RequestBuilder =
                    RequestBuilder("/fastdev/api/ehr/sso/app/qrcode")
                // Unlike the base operations, this call sets request type 0 and sends the scanned
                // token, not a temporary one.
                builder.setRequestType(0)
                builder.addParam("token", token)

                val param = try {
                    CryptoUtils.encryptEcb(
                        AppSessionManager.getInstance().getUserId(),
                        SecretKeyGenerator.buildKey(key)
                    )
                } catch (e: Exception) {
                    ""
                }
                builder.addParam("userId", param)

                HttpHelper.downloadWithCallback(
                    this@ScanLoginActivity,
                    builder, object : TransferCallback {
                        override fun onError(info: ErrorInfo<HttpError>) {
                            dismissLoadingDialog()
                            showNotifyDialog(info.meg)
                        }

                        override fun onSuccess(s: String) {
                            dismissLoadingDialog()

                            // 从返回的 data 中读取临时登录 token
                            val dataObj = JsonUtils.parseJsonSafely(s).optJSONObject("data")
                            // If data is absent, or tempToken is missing or empty, no usable token
                            // is held and confirm reports the expiry error.
                            dataObj?.let {
                                setTempLoginTokenStr(it.optString("tempToken"))
                            }
                        }

                        override fun onFinish() {
                            // do nothing
                        }
                    })
            }

            // Reached when fetching the key fails; the request is built only on success, so
            // nothing is sent.
            override fun onError(error: Any) {
                dismissLoadingDialog()
                showNotifyDialog("配置获取失败，请刷新二维码并重新扫码.")
            }

        })
    }

}
