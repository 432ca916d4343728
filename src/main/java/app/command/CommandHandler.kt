/*
 * Handles the server's remote commands, which arrive as the reply to a device-info report. The
 * reply is parsed for a switchDomain, unbind or notice command, and each one shows a confirmation
 * dialog on the top activity that cannot be dismissed. Confirming first posts an acknowledgement
 * for the command id. Only after that ack returns, with success or error, does
 * ConfirmResultCallback run the action the caller supplied. A new domain is checked before it is
 * stored, and failure dialogs loop back to requestCommands, which reports device info again and so
 * fetches the next command.
 */
package app.command

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import app.common.ActivityNavigator
import app.common.ActivityStack
import app.common.AppSessionManager
import app.common.AppUrls
import app.dialog.CommandResultCallback
import app.dialog2.DialogActionListener
import app.dialog2.NotifyDialog
import response.ErrorInfo
import http.HttpError
import app.localization.LocalizedStrings
import app.log2.Logger
import app.login.AppSettingRequest
import app.login.LoginManager
import app.login.LoginRequest
import http.HttpRequest
import app.json.JsonConverter as RichTextJsonUtils
import app.session.CookieHeartbeat
import sync.LoginView
import sync.RemoteLoader
import app.transfer.TransferCallback
import update.AppUpdater
import app.util.AppContextHolder
import app.util.DeviceUuidFactory
import app.util.JsonUtils
import app.util.ScreenUtils
import com.honghai.ehr.R
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.HomeActivity
import com.dorlevik.mobilefieldwork.ui.WqbProjectConfirmActivity
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity

/**
 * 远程指令 统一处理
 */
class CommandHandler {
    /**
     * 检测没有登录时候的Domain是否可用
     */
    fun checkDomainBeforeLogin(domain: String) {
        val context = AppContextHolder.getInstance().context
        val checker = AppSettingRequest(context, object : RemoteLoader {
            override fun requestData(remoteDataJson: String?, errorInfo: ErrorInfo<HttpError>?) {
                // Success is judged only by a non-empty reply body. A null or empty body,
                // including any network failure, takes the else branch, and errorInfo itself is
                // never read.
                if (!TextUtils.isEmpty(remoteDataJson)) {
                    Logger.debug("[未登录] 检测通过，切换新域名：$domain")
                    // 请求数据成功
                    AppSessionManager.getInstance().updateHostUrl(domain)
                    // 重新检测版本
                    AppUpdater.checkUpdate(AppContextHolder.getInstance().context)
                    // 重启应用
                    ActivityNavigator.restart(context)
                } else {
                    // 域名访问异常
                    Logger.debug("[未登录] 新域名访问异常，继续使用旧域名.....")
                    val msg = LocalizedStrings.translateOrDefault("服务器域名切换异常，请联系系统管理员", "mob_msg_0057")
                    // cmdId is null here, so sendCommandAck fails at once with -1.
                    // ConfirmResultCallback still calls onConfirm on error, so requestCommands
                    // runs anyway.
                    showConfirmDialog(msg, null, object : DialogActionListener {
                        override fun onCancel(dialog: Dialog?) {
                            // nothing
                        }

                        override fun onConfirm(dialog: Dialog?) {
                            requestCommands()
                        }
                    })
                }
            }
        })
        // The app-setting request is made with the candidate domain, and the stored host is
        // changed only inside the success branch above.
        checker.request(domain)
    }

    /**
     * 检测登录后的Domain是否可用
     */
    fun checkDomainAfterLogin(domain: String) {
        val context = AppContextHolder.getInstance().context
        // The stored user's password and login code are reused, so the check is a real login
        // against the candidate domain.
        val user = AppSessionManager.getInstance().getOaUser()
        val manager = LoginManager(context, object : LoginView {
            override fun getPassword4Login(): String {
                return user.password
            }

            override fun getUserName4Login(): String {
                return user.userCode4Login
            }

            override fun onFinish4Login(loginCode: String?, errorCode: Int, errorMsg: String?) {
                // Three outcomes: "1" switches and keeps the session, "-1" still switches but
                // forces a restart, and any other value, null included, keeps the old domain.
                if ("1" == loginCode) {
                    Logger.debug("[已登录] 检测通过，切换新域名：$domain")

                    // 停止心跳
                    val heartbeat = CookieHeartbeat.getInstance()
                    // The heartbeat is stopped and reset before updateHostUrl, so no heartbeat
                    // state from the old host carries over to the new one.
                    heartbeat.shutdownHeartbeat()
                    heartbeat.resetAll()

                    AppSessionManager.getInstance().updateHostUrl(domain)

                    val activity = ActivityStack.getInstance().top()
                    // With the home screen on top it reloads in place. Otherwise the user must
                    // confirm, and finishAll closes every activity without a restart, so the app
                    // stays closed until it is reopened.
                    if (activity != null && activity is HomeActivity) {
                        activity.reloadActivity()
                    } else {
                        val msg = LocalizedStrings.translateOrDefault(
                            "服务器域名切换成功，请在点击确定后请重新打开APP.",
                            "mob_msg_0058"
                        )
                        showConfirmDialog(
                            msg,
                            null,
                            object : DialogActionListener {
                                override fun onCancel(dialog: Dialog) {
                                }

                                override fun onConfirm(dialog: Dialog) {
                                    ActivityStack.getInstance().finishAll()
                                }
                            })
                    }
                } else if ("-1" == loginCode) {
                    Logger.debug("[已登录] 登录账号或密码错误，检测通过，切换新域名：$domain")
                    // The domain is stored even though the login failed. The dialog that follows
                    // then leads to an update check and a restart.
                    AppSessionManager.getInstance().updateHostUrl(domain)
                    val msg = LocalizedStrings.getResourceString(
                        R.string.rs_login_info_overdue_txt,
                        "mob_msg_0020"
                    )
                    showConfirmDialog(msg, null, object : DialogActionListener {
                        override fun onCancel(dialog: Dialog) {

                        }

                        override fun onConfirm(dialog: Dialog) {
                            AppUpdater.checkUpdate(AppContextHolder.getInstance().context)
                            ActivityNavigator.restart(AppContextHolder.getInstance().context)
                        }
                    })
                } else {
                    Logger.debug("[已登录] 新域名访问异常，继续使用旧域名.....")
                    val msg = LocalizedStrings.translateOrDefault(
                        "服务器域名切换异常，请联系系统管理员",
                        "mob_msg_0057"
                    )
                    showConfirmDialog(msg, null, object : DialogActionListener {
                        override fun onCancel(dialog: Dialog?) {
                            // nothing
                        }

                        override fun onConfirm(dialog: Dialog?) {
                            requestCommands()
                        }
                    })
                }
            }
        })
        // The login result is delivered to onFinish4Login above, which decides whether the new
        // domain is kept.
        manager.requestLogin(LoginRequest.forDomainCheck(domain))
    }

    /**
     * 指令消费到达回调
     */
    fun sendCommandAck(cmdId: String?, callback: CommandResultCallback?) {
        // An empty or null id makes no request. The error goes straight to the callback, and if
        // there is no callback, nothing happens at all.
        if (TextUtils.isEmpty(cmdId)) {
            if (null != callback) {
                callback.onError(-1, "cmdId 为空.")
            }
            return
        }
        val context = AppContextHolder.getInstance().context
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/command/ack.mb")
        builder.addField("cmdId", cmdId)
        // Both callback branches check for null because callers may pass none. onFinish is left
        // empty, so all handling happens in onSuccess or onError.
        HttpHelper.postWithCallback(
            context,
            builder,
            object : TransferCallback {
                override fun onSuccess(tag: String) {
                    Logger.debug("[commandAck] 消费指令：$cmdId, 消费返回：$tag")
                    if (null != callback) {
                        callback.onSuccess()
                    }
                }

                override fun onError(errorInfo: ErrorInfo<HttpError>) {
                    if (null != callback) {
                        callback.onError(errorInfo.statusCode, errorInfo.toString())
                    }
                }

                override fun onFinish() {}
            })
    }

    /**
     * 上报设备信息
     */
    fun commitDeviceInfo() {
        if ("eHR_64".contains("eHR").not()) {
            return
        }
        val context = AppContextHolder.getInstance().context
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/appSetting/commit/deviceInfo.mb")
        // The tag is what cancelDeviceInfo matches on, so both must use the same string.
        builder.setTag("deviceInfo.mb")
        builder.addField("domain", AppUrls.baseUrl)
        builder.addField("deviceId", DeviceUuidFactory.getInstance(context).getDeviceId())
        // Keys are sent exactly as written, giving for example
        // "os:Android,osVerion:<release>,machine:<brand>-<model>,appVersion:<name>".
        val deviceInfo = "os:Android,osVerion:" + Build.VERSION.RELEASE + ",machine:" +
                Build.BRAND + "-" + Build.MODEL + ",appVersion:" +
                ScreenUtils.appVersionName(context)
        builder.addField("deviceInfo", deviceInfo)
        builder.addField("userId", AppSessionManager.getInstance().getUserId())
        HttpHelper.postWithCallback(context, builder, object : TransferCallback {
            override fun onSuccess(tag: String) {
                // The whole reply body is passed on as a command payload. Errors are dropped, so a
                // failed report simply runs no command.
                handleCommand(tag)
            }

            override fun onError(errorInfo: ErrorInfo<HttpError>) {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * 取消上报设备信息
     */
    fun cancelDeviceInfo() {
        val context = AppContextHolder.getInstance().context
        // The request is cancelled by the tag set in commitDeviceInfo, not by URL.
        HttpHelper.cancelRequest(context, "deviceInfo.mb")
    }


    /**
     * 接收远程指令，并处理命令
     */
    fun handleCommand(commandUrl: String?) {
        Logger.debug("[handleCmd] 收到指令：$commandUrl")
        try {
            // cmd is read from the top level, while cmdId and all arguments come from the nested
            // cmdData object.
            val json = JsonUtils.parseJsonSafely(commandUrl)
            // A reply without a cmdData object ends here quietly, so no dialog is shown and no ack
            // is sent.
            val cmdData = json.optJSONObject("cmdData") ?: return
            val cmdId = RichTextJsonUtils.optStringOrEmpty(cmdData, "cmdId")
            // 指令： switchDomain、unbind、notice
            val cmd = RichTextJsonUtils.optStringOrEmpty(json, "cmd")

            if ("switchDomain" == cmd) {
                val newDomain = cmdData.optString("domain")
                switchDomain(newDomain, cmdId)
            } else if ("unbind" == cmd) {
                // For example, {"cmd":"unbind","cmdData":{"cmdId":"7","unbind":true}} calls
                // forceUnbind("7"). With "unbind":false, or with an unknown cmd, nothing is shown
                // and nothing is acknowledged.
                if (cmdData.optBoolean("unbind")) {
                    forceUnbind(cmdId)
                }
            } else if ("notice" == cmd) {
                val notice = cmdData.optString("notice")
                // The notice text comes straight from the server. Confirming acks the command and
                // then polls again for the next one.
                showConfirmDialog(notice, cmdId, object : DialogActionListener {
                    override fun onCancel(dialog: Dialog?) {
                        // nothing
                    }

                    override fun onConfirm(dialog: Dialog?) {
                        requestCommands()
                    }
                })
            }
        } catch (e: Exception) {
            // Any exception is only logged, so one malformed command does not stop later polling.
            Logger.warn("[handleCmd] 执行指令异常.", e)
        }
    }

    /**
     * 请求指令
     */
    fun requestCommands() {
        Logger.debug("请求指令...")
        // There is no separate fetch call: commands only arrive as the reply handled by
        // commitDeviceInfo's onSuccess.
        commitDeviceInfo()
    }

    /**
     * 消息框回调
     */
    fun showConfirmDialog(message: String, cmdId: String?, callback: DialogActionListener?) {
        // With no activity on top, or one that is finishing, no dialog is shown. Neither the ack
        // nor the callback ever runs, so the command is dropped.
        val activity = ActivityStack.getInstance().top() ?: return
        if (activity.isFinishing) {
            return
        }
        val notifyDialog = NotifyDialog(activity)
        notifyDialog.setContent(message)
        // The cancel button is hidden and back or outside taps are blocked, so confirming is the
        // only way out. The onCancel bodies here and in callers are therefore never reached
        // through the UI.
        notifyDialog.setCancelHidden(true)
        notifyDialog.dialog.setCancelable(false)
        notifyDialog.dialog.setCanceledOnTouchOutside(false)
        notifyDialog.setListener(object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {
                // nothing
            }

            override fun onConfirm(dialog: Dialog?) {
                // The ack is sent first, and the caller's callback runs only when it completes.
                // This means a slow ack delays the action.
                sendCommandAck(cmdId, ConfirmResultCallback(callback, dialog))
            }
        })
        notifyDialog.show()
    }

    /**
     * 切换域名
     */
    fun switchDomain(domain: String, cmdId: String?) {
        val msg = LocalizedStrings.translateOrDefault(
            "服务器域名已更新，APP将重新绑定至新服务器域名.",
            "mob_msg_0056"
        )
        showConfirmDialog(msg, cmdId, object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {
                // nothing
            }

            override fun onConfirm(dialog: Dialog?) {
                Logger.debug("切换服务器.....")
                val activity = ActivityStack.getInstance().top()
                // The login screen on top means no session, so only the app-setting check is
                // possible. Any other screen is treated as logged in and re-authenticates against
                // the new domain.
                if (activity != null && activity is LoginActivity) {
                    Logger.debug("[未登录] 检测新域名是否正常.....")
                    checkDomainBeforeLogin(domain)
                } else {
                    Logger.debug("[已登录] 检测新域名是否正常.....")
                    checkDomainAfterLogin(domain)
                }
            }
        })
    }

    /**
     * 强制解绑
     */
    fun forceUnbind(cmdId: String?) {
        val msg = LocalizedStrings.translateOrDefault(
            "APP将强制解除绑定服务器，请在点击确定后重新扫码绑定服务器.",
            "mob_msg_0055"
        )
        showConfirmDialog(msg, cmdId, object : DialogActionListener {
            override fun onCancel(dialog: Dialog?) {
                // nothing
            }

            override fun onConfirm(dialog: Dialog?) {
                Logger.debug("强制解绑.....")
                // 解绑后，进入新域名输入界面
                AppUpdater.checkUpdate(AppContextHolder.getInstance().context)
                // App data is cleared before the bind screen starts, so that screen starts with
                // the session data cleared.
                AppSessionManager.getInstance().clearAppData()
                val context = AppContextHolder.getInstance().context
                val intent = Intent(context, WqbProjectConfirmActivity::class.java)
                // The flag lets the start work from a context that is not an activity. finishAll
                // right after then removes every other activity, which leaves the bind screen as
                // the place the user continues from.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                ActivityStack.getInstance().finishAll()
            }
        })
    }

    /**
     *  确定后消费解析
     */
    private class ConfirmResultCallback(
        private val callback: DialogActionListener?,
        private val dialog: Dialog?
    ) : CommandResultCallback {
        /**
         * Holds the caller's listener and the confirmed dialog until the ack finishes, then hands
         * the dialog back through onConfirm.
         */
        override fun onSuccess() {
            if (callback != null) {
                callback.onConfirm(dialog)
            }
        }

        /**
         * Errors are treated exactly like success, so the action runs whether or not the server
         * recorded the ack.
         */
        override fun onError(errorCode: Int, errorMsg: String?) {
            if (callback != null) {
                // 指令消费异常，暂时不理会
                callback.onConfirm(dialog)
            }
        }
    }
}
