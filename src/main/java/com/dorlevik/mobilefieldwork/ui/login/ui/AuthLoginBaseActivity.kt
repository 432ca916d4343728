/*
 * Drives the approval screen for a desktop login, where two buttons send a confirm or cancel
 * operation for the held temporary token to the QR-code SSO endpoint. Each operation first fetches
 * a key through AppUpdater.requestAppSetting, encrypts the session user id with it, then posts the
 * token, the operation and the encrypted id. A successful reply closes the screen, and a failure
 * shows a dialog whose confirm button also closes it. Subclasses must set tempLoginToken before a
 * button is pressed.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.base.EHRTitleBarBaseActivity

import http.HttpRequest.RequestBuilder

import app.common.AppSessionManager
import app.common.SecretKeyGenerator

import app.util.CryptoUtils

import app.dialog2.DialogActionListener

import app.transfer.TransferCallback

import response.ErrorInfo

import http.HttpError

import callback.ResultCallback

import update.AppUpdater

open class AuthLoginBaseActivity : EHRTitleBarBaseActivity() {

    /**
     * The temporary login token the operations send; if it is null or empty, sendLoginOperation
     * stops with an expiry dialog and does not call the server.
     */
    @JvmField
    var tempLoginToken: String? = null

    fun sendLoginOperation(opType: String) {
        val token = tempLoginToken
        if (token.isNullOrEmpty()) {
            showNotifyDialog("登录失败或二维码已过期，请刷新二维码并重新扫码.")
            return
        }
        // Only confirm shows a loading dialog; cancel runs quietly, though every callback still
        // dismisses the dialog.
        if ("confirm" == opType) {
            showLoadingDialog("正在登录")
        }
        AppUpdater.requestAppSetting(object : ResultCallback<String?> {
            override fun onSuccess(key: String?) {
                val builder: RequestBuilder =
                    RequestBuilder("/fastdev/api/ehr/sso/app/qrcode")
                // Reads the field again when the callback runs, not the checked local, so a token
                // replaced in the meantime is the one sent.
                builder.addParam("tempToken", tempLoginToken)
                builder.addParam("opType", opType)

                // If key building or encryption throws, the request still goes out with an empty
                // userId.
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
                    this@AuthLoginBaseActivity,
                    builder, object : TransferCallback {
                        override fun onError(error: ErrorInfo<HttpError>) {
                            dismissLoadingDialog()
                            showNotifyDialog(error.meg)
                        }

                        override fun onSuccess(s: String) {
                            dismissLoadingDialog()
                            // Success closes the screen; errors leave it open behind a notify
                            // dialog.
                            finish()
                        }

                        override fun onFinish() {}
                    })
            }

            override fun onError(error: Any) {
                dismissLoadingDialog()
                showNotifyDialog("登录失败，请稍后重试.")
            }

        })
    }

    open fun cancelLogin() {
        sendLoginOperation("cancel")
    }

    fun confirmLogin() {
        sendLoginOperation("confirm")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auth_login_base_activity)

        setTitlebarViewBackgroundColor(R.color.default_window_background_color)
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = ContextCompat.getColor(this, R.color.default_window_background_color)

        findViewById<View>(R.id.auth_login_base_cancel_tv).setOnClickListener { v: View? -> cancelLogin() }
        findViewById<View>(R.id.auth_login_base_confirm_tv).setOnClickListener { v: View? -> confirmLogin() }
    }

    fun setSourceTvText(appName: CharSequence?) {
        val tv = findViewById<TextView>(R.id.auth_login_base_source_tv)
        // A null or empty name falls back to the default desktop label, so the text always names
        // some source before the confirmation wording.
        tv.text = "${if (appName.isNullOrEmpty()) "桌面版" else appName}登录确认"
    }

    fun setTempLoginTokenStr(token: String?) {
        this.tempLoginToken = token
    }

    /**
     * Confirming the dialog finishes the activity; cancelling keeps it open.
     */
    fun showNotifyDialog(contentStr: String) {
        showSimpleDialogCancelable(contentStr, true, false, object : DialogActionListener {
            override fun onConfirm(dialog: Dialog?) {
                finish()
            }

            override fun onCancel(dialog: Dialog?) {
            }
        })
    }
}
