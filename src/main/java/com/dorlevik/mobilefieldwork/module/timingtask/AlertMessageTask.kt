/*
 * Runs a repeating reminder chain (interval 3600) for the logged-in user: personal-info prompt,
 * then birthday greeting, then unread force notices, then a data-collection form. Each HTTP
 * callback moves to the next step when it has nothing to show or fails, and taskEndRunning marks
 * the round finished. Every dialog or page first claims alertUiGate for its AlertUiType and is
 * then queued in pendingUiActionDispatcher. The dispatcher runs it on the foreground activity,
 * either at once or when an activity next resumes. Pages opened for a result report back through
 * onActivityResult, which releases that type's gate and resumes the chain.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import app.alert.AlertUiGate
import app.alert.AlertUiType
import app.alert.PendingUiActionDispatcher
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.common.AppSessionManager
import app.common.ForegroundActivityTracker
import app.log2.Logger
import app.message.task.ReadByFkIdTask
import app.login.AppSettingRequest
import app.session.CookieHeartbeat
import app.session.DataTaskCallback
import app.transfer.TransferCallback
import app.util.AppContextHolder
import app.util.IntentKeys
import app.util.JsonUtils
import com.dorlevik.mobilefieldwork.http.HttpHelper
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeForceMsgActivity
import response.ErrorInfo
import java.net.URLDecoder
import app.richtext.optStringOrEmpty
import http.HttpError
import network.DownloadResult
import download.HttpClient
import http.HttpRequest
import network.HttpResponseCallback
import org.json.JSONArray
import org.json.JSONObject
import timing.BaseTimingTask

class AlertMessageTask : BaseTimingTask() {
    /**
     * 强制公告列表
     */
    internal var mForceNoticeMsgJsonArray: JSONArray? = null
    /**
     * Records which AlertUiType currently owns the reminder UI. acquire fails while it is taken,
     * and release reports whether the given type was the one released.
     */
    internal val alertUiGate = AlertUiGate()
    /**
     * Holds at most the queued UI action until a host activity accepts it. A failed host check or
     * a missing host leaves the action pending instead of dropping it.
     */
    private val pendingUiActionDispatcher = PendingUiActionDispatcher<Activity>(
        isHostValid = CanHostAlertUiFunction(this),
        hostDescription = ActivityDescriptionFunction(this),
        onExecutionError = UiActionErrorLogger
    )
    /**
     * Called for each activity the tracker reports as foreground, so an action that found no
     * usable host earlier gets another dispatch attempt here.
     */
    private val resumedActivityObserver: (Activity) -> Unit = { activity ->
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[前台页面通知] activity=${activityDescription(activity)}, activeType=${alertUiGate.currentTypeName()}, hasPending=${pendingUiActionDispatcher.hasPending()}"
        )
        pendingUiActionDispatcher.dispatch(activity)
    }
    internal var mPersonInfoCollectTimestamp = -1L

    /**
     * Class simple name plus identity hash lets logs tell apart two live instances of the same
     * Activity class, e.g. "MainActivity@1234(finishing=false,destroyed=false)".
     */
    internal fun activityDescription(activity: Activity): String {
        return "${activity.javaClass.simpleName}@${System.identityHashCode(activity)}" +
                "(finishing=${activity.isFinishing},destroyed=${activity.isDestroyed})"
    }

    init {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[任务初始化] 注册前台Activity观察者"
        )
        // Registered at construction so that pending UI can be delivered as soon as any activity
        // comes to the foreground, even before the first task run.
        ForegroundActivityTracker.addObserver(resumedActivityObserver)
    }

    /**
     * Rejects finishing or destroyed activities, since showing a dialog or starting a page from
     * them would fail or be lost.
     */
    internal fun canHostAlertUi(activity: Activity): Boolean {
        if (activity.isFinishing) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[宿主校验失败] activity=${activityDescription(activity)}, 原因=isFinishing"
            )
            return false
        }
        if (activity.isDestroyed) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[宿主校验失败] activity=${activityDescription(activity)}, 原因=isDestroyed"
            )
            return false
        }
        val owner = activity as? LifecycleOwner
        // An activity that is not a LifecycleOwner has no state to inspect, so passing the
        // finishing and destroyed checks is treated as enough.
        if (owner == null) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[宿主校验通过] activity=${activityDescription(activity)}, 无LifecycleOwner"
            )
            return true
        }
        val lifecycleState = owner.lifecycle.currentState
        // Only RESUMED satisfies isAtLeast(RESUMED), so a STARTED or paused activity fails and the
        // action stays pending until a later resume.
        val valid = lifecycleState.isAtLeast(Lifecycle.State.RESUMED)
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[宿主校验] activity=${activityDescription(activity)}, lifecycleState=$lifecycleState, valid=$valid"
        )
        return valid
    }

    /**
     * 定时任务结束后，再次轮询间隔耗时：3600s = 60分钟
     */
    override fun getIntervalDuration(): Int {
        return 3600
    }

    override fun isExecingWhenResumed(): Boolean {
        return true
    }

    override fun execingTask() {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[任务触发] activeType=${alertUiGate.currentTypeName()}, hasPending=${pendingUiActionDispatcher.hasPending()}"
        )
        // Returns without taskEndRunning, so the round that owns the waiting or visible UI is left
        // to finish through its own callbacks.
        if (hasAlertUiTransaction("定时任务")) {
            return
        }
        val oaUser = AppSessionManager.getInstance().getOaUser()
        // With no user id none of the queries can run, so the round is closed right away.
        if (TextUtils.isEmpty(oaUser.userId)) {
            taskEndRunning()
            Logger.debug(
                "AlertMessageTask TimingTask",
                "没有用户数据，无法查询获取信息提醒数据..."
            )
            return
        }

        // 优先检测“个人信息完善页面”
        checkPersonInfo()
    }

    /**
     * 查询个人信息提醒弹窗数据
     */
    private fun checkPersonInfo() {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "查询个人信息提醒..."
        )
        val appContext = AppContextHolder.getInstance().getContext()

        val reqBuilder =
            HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getPersonForceInfo")
        HttpHelper.addCommonParams(
            appContext,
            reqBuilder
        )
        // Result is queued asynchronously; every outcome except a real prompt falls through to the
        // birthday check, so a failing endpoint does not stop the chain.
        HttpClient.getInstance().enqueueRequest(reqBuilder.build(), object : HttpResponseCallback {
            override fun onError(error: HttpError) {
                // 查询失败，继续检测
                checkAlertMsgList()
            }

            override fun onSuccess(downloadResult: DownloadResult) {
                val messageJson = JsonUtils.parseJsonSafely(downloadResult.dataStr)
                val msg = messageJson.optString("result")
                // org.json optString turns a JSON null into the text "null", so both that and a
                // missing or empty value mean there is no prompt.
                if ("null" == msg || msg.isEmpty()) {
                    // 无个人信息提醒数据，检测生日提醒
                    checkAlertMsgList()
                } else {
                    showMePersonInfoForceDialog(msg)
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * 查询员工生日祝福提醒弹窗数据
     */
    private fun checkAlertMsgList() {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "查询祝福提醒..."
        )
        val appContext = AppContextHolder.getInstance().getContext()

        val reqBuilder =
            HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAlertMessageList")
        HttpHelper.addCommonParams(
            appContext,
            reqBuilder
        )
        // Any failure or empty list continues to the force-notice check.
        HttpClient.getInstance().enqueueRequest(reqBuilder.build(), object : HttpResponseCallback {
            override fun onError(error: HttpError) {
                // 查询失败后，查看是否需要显示公告信息
                getForceReadMpMessageOk()
            }

            override fun onSuccess(downloadResult: DownloadResult) {
                val msgJson = JsonUtils.parseJsonSafely(downloadResult.dataStr)
                val alertMsgs = msgJson.optJSONArray("jsonList")
                if (alertMsgs == null || alertMsgs.length() <= 0) {
                    // 无生日祝福提醒数据，查看是否需要显示公告信息
                    getForceReadMpMessageOk()
                } else {
                    // Only the first entry of jsonList is shown; later entries are not used in
                    // this round.
                    showMePersonBirthDayDialog(alertMsgs[0].toString())
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * 显示生日祝福提示框
     */
    private fun showMePersonBirthDayDialog(msg: String) {
        val msgJson = JsonUtils.parseJsonSafely(msg)
        val fkId = msgJson.optString("fkId")
        val msgId = msgJson.optString("msgId")
        val url = msgJson.optString("url")
        // The dialog is not cancelable, so the user must choose one of the two buttons.
        dispatchAlertUi(AlertUiType.BIRTHDAY_DIALOG, "生日祝福提示框") {
            AlertDialog.Builder(it)
                .setTitle("提醒")
                .setMessage(msgJson.optString("title"))
                .setCancelable(false)
                .setPositiveButton(
                    "立即查看"
                ) { dialog, _ ->
                    dialog.dismiss()

                    // 设置已读状态
                    setMsgState4Readed(fkId, msgId, url)
                }
                .setNegativeButton("关闭") { dialog, _ ->
                    dialog.dismiss()
                    // "Close" releases the gate and ends the round, skipping the force-notice and
                    // data-collection steps. "View now" keeps the gate held while the read-state
                    // request runs.
                    alertUiGate.release(AlertUiType.BIRTHDAY_DIALOG)
                    taskEndRunning()
                }
                .show()
        }
    }

    /**
     * 生日祝福设置已读
     *
     * @param fkId  消息置已读，fkId
     * @param msgId 消息置已读，msgId
     * @param url   消息置已读，url
     */
    internal fun setMsgState4Readed(fkId: String, msgId: String, url: String) {
        // 生日祝福已读
        ReadByFkIdTask(
            AppContextHolder.getInstance().getContext(),
            BirthdayDialogCallback(fkId, msgId, this, url)
        ).send()
    }

    /**
     * 显示个人信息完善界面
     *
     * @param msg 数据
     */
    private fun showMePersonInfoForceDialog(msg: String) {
        val msgJsonObj = JsonUtils.parseJsonSafely(msg)
        val title = msgJsonObj.optString("title")
        val btnUrl = msgJsonObj.optString("btnUrl")
        val type = msgJsonObj.optString("type")
        // An empty title goes straight to force notices and skips the birthday step, unlike the
        // no-data path in checkPersonInfo.
        if (title.isEmpty()) {
            getForceReadMpMessageOk()
            return
        }

        // PersonInfoCheckAction is invoked with the app-setting result (null when type is "1"),
        // together with the parsed object, raw text and btnUrl.
        getAppSetting(type, PersonInfoCheckAction(type, msgJsonObj, this, msg, btnUrl))
    }

    /**
     * 查询应用设置
     *
     * @param type     类型，为 "1" 时不查询，直接回调 null
     * @param callback 回调
     */
    private fun getAppSetting(type: String, callback: (String?) -> Unit) {
        // For type "1" no settings request is made and the callback runs synchronously with null.
        if ("1" == type) {
            callback.invoke(null)
            return
        }

        val appContext = AppContextHolder.getInstance().getContext()
        // NoInfoUpdateCallback wraps the callback passed to AppSettingRequest.
        AppSettingRequest(appContext, NoInfoUpdateCallback(callback)).execute()
    }

    /**
     * 信息提醒弹窗逻辑结束，开始公告检查任务
     */
    internal fun getForceReadMpMessageOk() {
        // The notice request is deferred until CookieHeartbeat delivers one result. It then runs
        // whether that result reports success or not.
        CookieHeartbeat.getInstance().subscribeOnce(
            object : DataTaskCallback {
                override fun onResult(success: Boolean) {
                    Logger.debug(
                        "AlertMessageTask TimingTask",
                        "查询未读的需要强制弹窗公告列表..."
                    )
                    val appContext = AppContextHolder.getInstance().getContext()

                    // 开始检查强制公告列表
                    val reqBuilder =
                        HttpRequest.RequestBuilder("/DorlevikPlatform/MpMessageOk.mc?method=getForceReadMpMessageOk")
                    // A retry count of 0 means the request is sent once and a failure is left to
                    // ForceNoticeCallback.
                    reqBuilder.setRetryTimes(0)
                    HttpHelper.addCommonParams(
                        appContext,
                        reqBuilder
                    )
                    // ForceNoticeCallback receives this task so its handling can reach the notice
                    // queue and the rest of the chain.
                    HttpClient.getInstance()
                        .enqueueRequest(reqBuilder.build(), ForceNoticeCallback(this@AlertMessageTask))
                }
            }
        )
    }

    private fun hasAlertUiTransaction(action: String): Boolean {
        // The task counts as busy if any type holds the gate or an action is still waiting for a
        // host, even when nothing is on screen yet.
        if (!alertUiGate.isOccupied() && !pendingUiActionDispatcher.hasPending()) return false
        Logger.debug(
            "AlertMessageTask TimingTask",
            "已有提醒UI正在等待或展示，忽略本次触发：$action, activeType=${alertUiGate.currentTypeName()}, hasPending=${pendingUiActionDispatcher.hasPending()}"
        )
        return true
    }

    internal fun dispatchAlertUi(
        type: AlertUiType,
        action: String,
        block: (Activity) -> Unit
    ) {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[申请UI事务] action=$action, type=$type, activeType=${alertUiGate.currentTypeName()}"
        )
        // When the gate is already held, nothing is queued and the requesting step does not
        // continue.
        if (!alertUiGate.acquire(type)) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "已有提醒UI正在等待或展示，本次不重复创建：$action"
            )
            return
        }

        Logger.debug(
            "AlertMessageTask TimingTask",
            "[UI事务已占用] action=$action, type=$type"
        )
        // From here on the caller owns the gate for this type until a dialog button,
        // onActivityResult or the enqueue failure below releases it.
        dispatchOwnedAlertUi(type, action, block)
    }

    private fun dispatchOwnedAlertUi(
        type: AlertUiType,
        action: String,
        block: (Activity) -> Unit
    ) {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[提交UI事务] action=$action, type=$type, activeType=${alertUiGate.currentTypeName()}"
        )
        // If the dispatcher refuses a second action, the gate just taken is released so it does
        // not stay occupied with nothing to show. Reached with acquireUiGate=false, this releases
        // the caller's gate instead.
        if (!pendingUiActionDispatcher.enqueue(UiActionWrapper(action, type, this, block))) {
            alertUiGate.release(type)
            Logger.debug(
                "AlertMessageTask TimingTask",
                "已有提醒UI事务等待执行，本次事务暂不覆盖：$action"
            )
            return
        }
        val activity = ForegroundActivityTracker.getForegroundActivity()
        // With no foreground activity the action stays queued, and resumedActivityObserver
        // dispatches it later.
        if (activity == null) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[UI事务等待] action=$action, type=$type, 原因=无前台Activity"
            )
            return
        }
        // A failed dispatch also leaves the action queued for the next resumed activity.
        if (!pendingUiActionDispatcher.dispatch(activity)) {
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[UI事务等待] action=$action, type=$type, activity=${activityDescription(activity)}, 原因=宿主暂不可用"
            )
        }
    }

    private fun printHttpRequest(request: HttpRequest?) {
        try {
            if (request != null) {
                Logger.debug("[request] url = ${request.url}")
                Logger.debug("[request] reqHeaders = ${request.headers()}")
                Logger.debug(
                    "[request] params = ${
                        URLDecoder.decode(
                            request.params.toString(),
                            "UTF-8"
                        )
                    }"
                )
            }
        } catch (e: Exception) {
            Logger.debug("[request] 打印请求信息异常.", e)
        }
    }

    internal fun launchNoticeForceMsgActivity() {
        val pendingNoticeList = mForceNoticeMsgJsonArray
        // A null or empty notice queue means every notice has been shown, so the chain moves to
        // the data-collection check.
        if (pendingNoticeList == null || pendingNoticeList.length() == 0) {
            checkPtDataTaskStaff()
            return
        }

        // The block reads and removes the queue head only when it actually runs, which may be
        // after a later resume. Each returned page (request 4130) calls this method again.
        // Example: two queued notices give two pages in turn, and then checkPtDataTaskStaff.
        dispatchAlertUi(AlertUiType.FORCE_NOTICE_PAGE, "强制公告页面") { activity ->
            val noticeMsg = mForceNoticeMsgJsonArray!!.optString(0)
            mForceNoticeMsgJsonArray!!.remove(0)
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[启动强制公告] activity=${activityDescription(activity)}, remaining=${mForceNoticeMsgJsonArray!!.length()}"
            )
            val intent = Intent(
                activity.applicationContext,
                NoticeForceMsgActivity::class.java
            )
            intent.putExtra(IntentKeys.EXTRA_DATA, noticeMsg)
            activity.startActivityForResult(intent, 4130)
        }
    }


    internal fun checkPtDataTaskStaff() {
        CookieHeartbeat.getInstance().subscribeOnce( // 数据采集检查
            object : DataTaskCallback {
                override fun onResult(success: Boolean) {
                    Logger.debug(
                        "AlertMessageTask TimingTask",
                        "检测是否有数据收录任务..."
                    )
                    // 获取员工基本信息
                    val oaUser =
                        AppSessionManager.getInstance().getOaUser()

                    val appContext: Context =
                        AppContextHolder.getInstance().getContext()
                    val reqBuilder: HttpRequest.RequestBuilder =
                        HttpRequest.RequestBuilder("/redapi/sp/assemble/data/manage/ptDataTaskStaff")
                    // Sent once with no retries, and any error ends the round in onError.
                    reqBuilder.setRetryTimes(0)
                    reqBuilder.addParam(
                        "staffId",
                        oaUser.staffId
                    )
                    HttpHelper.downloadWithCallback(
                        appContext,
                        reqBuilder,
                        object : TransferCallback {
                            override fun onFinish() {}
                            override fun onSuccess(data: String) {
                                val json: JSONObject = JsonUtils.parseJsonSafely(data)
                                // Any response code other than 200 means there is no task, so the
                                // round ends without a page.
                                if (200 != json.optInt("code")) {
                                    // 无数据采集任务
                                    taskEndRunning()
                                    return
                                }

                                val dataArray: JSONArray? = json.optJSONArray("data")
                                if (dataArray == null || dataArray.length() == 0) {
                                    taskEndRunning()
                                    return
                                }

                                // Only the first element of data is used. A null or empty object
                                // ends the round.
                                val dataJson: JSONObject? = dataArray.optJSONObject(0)
                                if (dataJson == null || dataJson.length() == 0) {
                                    taskEndRunning()
                                    return
                                }

                                // A task without normId has no form to fill in, so nothing is
                                // shown.
                                val id: String? = dataJson.optStringOrEmpty("normId")
                                if (TextUtils.isEmpty(id)) {
                                    // 没有需填写的表单
                                    taskEndRunning()
                                    return
                                }

                                val normNum: Int = dataJson.optInt("normNum")
                                val url: String
                                var params: String = "?taskStaffId=" + dataJson.optStringOrEmpty(
                                    "taskStaffId"
                                )
                                // normNum 0 selects the basic-info page and adds staffId. Example:
                                // taskStaffId "12", staffId "7" gives "?taskStaffId=12&staffId=7";
                                // any other normNum opens the collected-data page with only
                                // "?taskStaffId=12".
                                if (normNum == 0) {
                                    // 展示补充数据采集任务
                                    url =
                                        "/DorlevikPlatform/customized/assemble/dingding/ehr/custom_basic_info_temp.jsp"
                                    params += "&staffId=" + dataJson.optStringOrEmpty("staffId")
                                } else {
                                    // 数据采集任务
                                    url =
                                        "/DorlevikPlatform/customized/assemble/dingding/ehr/data_collected.jsp"
                                }
                                // The query string is passed in the title slot, which
                                // launchWebViewActivity hands to H5LaunchAction as params. Request
                                // code 4146 routes the page result to the data-collection branch
                                // of onActivityResult.
                                launchWebViewActivity(
                                    url,
                                    params,
                                    true,
                                    4146,
                                    AlertUiType.DATA_COLLECTION_PAGE
                                )
                            }

                            override fun onError(task: ErrorInfo<HttpError>) {
                                // A failed request ends the round instead of retrying.
                                taskEndRunning()
                            }
                        })
                }
            })
    }

    /**
     * Each request code pairs with one AlertUiType. When release reports false for that type the
     * result is ignored, so a stale or unrelated result cannot advance the chain.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[页面返回] requestCode=$requestCode, resultCode=$resultCode, hasData=${data != null}, activeType=${alertUiGate.currentTypeName()}"
        )
        if (4145 == requestCode) {
            if (!alertUiGate.release(AlertUiType.PERSON_INFO_PAGE)) {
                Logger.debug(
                    "AlertMessageTask TimingTask",
                    "[页面返回忽略] 当前不是个人信息完善页面"
                )
                return
            }
            // 重新检测个人信息完善
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[个人信息页面返回] 重新检查个人信息提醒"
            )
            // After the personal-info page closes, the whole chain restarts from the personal-info
            // query, so an unresolved prompt can appear again.
            checkPersonInfo()
            return
        }

        if (4146 == requestCode) {
            if (!alertUiGate.release(AlertUiType.DATA_COLLECTION_PAGE)) {
                Logger.debug(
                    "AlertMessageTask TimingTask",
                    "[页面返回忽略] 当前不是数据收录页面"
                )
                return
            }
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[数据收录页面返回] 本轮提醒任务结束"
            )
            // The data-collection page is the last step, so its return closes the round.
            taskEndRunning()
            return
        }

        if (4130 == requestCode) {
            if (!alertUiGate.release(AlertUiType.FORCE_NOTICE_PAGE)) {
                Logger.debug(
                    "AlertMessageTask TimingTask",
                    "[页面返回忽略] 当前不是强制公告页面"
                )
                return
            }
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[强制公告页面返回] 尝试展示下一条公告"
            )
            // Release first, then try the next notice, because launchNoticeForceMsgActivity needs
            // the gate free to acquire it again.
            launchNoticeForceMsgActivity()
            return
        }

        if (REQUEST_CODE_BIRTHDAY_ALERT_WEB == requestCode) {
            if (!alertUiGate.release(AlertUiType.BIRTHDAY_PAGE)) {
                Logger.debug(
                    "AlertMessageTask TimingTask",
                    "[页面返回忽略] 当前不是生日祝福详情页面"
                )
                return
            }
            // 生日祝福提醒界面返回，继续检查强制公告
            Logger.debug(
                "AlertMessageTask TimingTask",
                "[生日祝福详情返回] 继续检查强制公告"
            )
            // After the birthday detail page the chain resumes at force notices and does not check
            // birthdays again.
            getForceReadMpMessageOk()
        }
    }

    /**
     * title is forwarded as H5LaunchAction.params and closeOnBack as isShowTitle. The defaults
     * treat the launch as a birthday detail page with request code -1.
     */
    internal fun launchWebViewActivity(
        url: String, title: String? = null, closeOnBack: Boolean = true,
        requestCode: Int = -1,
        type: AlertUiType = AlertUiType.BIRTHDAY_PAGE,
        acquireUiGate: Boolean = true
    ) {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[准备启动H5] type=$type, requestCode=$requestCode, acquireUiGate=$acquireUiGate, url=$url"
        )
        val action = H5LaunchAction(
            url = url,
            params = title,
            isShowTitle = closeOnBack,
            requestCode = requestCode,
            task = this,
            alertUiType = type
        )
        // acquireUiGate=false skips acquire so a caller that already owns the gate for this type
        // can reuse it instead of being refused.
        if (acquireUiGate) dispatchAlertUi(type, "H5页面", action) else dispatchOwnedAlertUi(type, "H5页面", action)
    }

    companion object {
        /**
         * Request code for the birthday detail page. Its result releases BIRTHDAY_PAGE and
         * continues to the force-notice check.
         */
        private const val REQUEST_CODE_BIRTHDAY_ALERT_WEB = 51991
    }
}
