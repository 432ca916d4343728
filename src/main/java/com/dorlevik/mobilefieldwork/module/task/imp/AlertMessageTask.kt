/*
 * Runs a timed chain of server checks and shows one prompt at a time, in this order: personal-info
 * collection, birthday greeting, forced notices, data-collection task. Each step sends an async
 * request, and its callback either shows a dialog or page or calls the next step. Dialog callbacks
 * and onActivityResult resume the chain, so each prompt must be closed before the next one is
 * requested. Between notice pages, the pending notices sit in mForceNoticeMsgJsonArray.
 * PersonInfoDialogCallback writes mPersonInfoCollectTimestamp. The run ends with taskEndRunning
 * when there is no user, when no top activity exists for a dialog or notice page, or when the
 * data-collection step finishes.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import android.content.Intent
import android.text.TextUtils
import com.dorlevik.mobilefieldwork.http.HttpClient
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeForceMsgActivity
import e5.BirthdayDialog
import e5.PersonInfoDialog
import g3.HttpError
import h3.HttpCallback
import h3.HttpManager
import h3.HttpRequest
import h3.HttpResponse
import j3.Logger
import l9.ActivityHolder
import l9.AppSession
import l9.WebViewConstants
import m3.OnReadyCallback
import m3.TaskCenter
import oa.AppContext
import oa.ExtraKeys
import oa.JsonUtils
import org.json.JSONArray
import t3.BaseTask
import java.net.URLDecoder
import z5.MsgReadRequest

private const val TAG = "AlertMessageTask TimingTask"

/**
 * 定时检查提醒信息，按顺序弹出各类提醒
 */
class AlertMessageTask : BaseTask() {
    /**
     * Time in milliseconds of the last cancel of the mode-3 personal-info dialog. The value -1
     * means no cancel yet, so the first interval check always passes.
     */
    internal var mPersonInfoCollectTimestamp: Long = -1
    /**
     * Forced notices still to show. ForceReadMsgCallback fills it, and
     * launchNoticeForceMsgActivity removes one entry for each page it opens.
     */
    internal var mForceNoticeMsgJsonArray: JSONArray? = null

    /**
     * This is 3600. showMePersonInfoForceDialog compares it with elapsed seconds, so it also sets
     * the one-hour re-prompt gap for the mode-3 dialog.
     */
    override fun getIntervalDuration() = 60 * 60

    override fun isExecingWhenResumed() = true

    override fun execingTask() {
        val appSession = AppSession.getInstance()
        val user = appSession.getUser()
        // Without a user id no request is sent and the run ends at once.
        if (TextUtils.isEmpty(user.userId)) {
            taskEndRunning()
            Logger.logWithTag(TAG, "没有用户数据，无法查询获取信息提醒数据...")
            return
        }

        // 顺序执行，弹窗按顺序显示：1、完成信息采集；2、生日祝福提示；3、强制公告；4、数据收录任务
        // 1、完成信息采集弹窗
        checkPersonInfo()
    }

    /**
     * 查询是否需要完善个人信息
     */
    private fun checkPersonInfo() {
        Logger.logWithTag(TAG, "查询个人信息提醒...")
        val context = AppContext.getInstance().context
        val request: HttpRequest.Builder =
            HttpRequest.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getPersonForceInfo")
        HttpClient.addCommonParams(context, request)
        HttpManager.getInstance(context).send(request.build(), object : HttpCallback {
            override fun onSuccess(result: HttpResponse) {
                printHttpRequest(result.getHttpRequest())
                val jsonObject = JsonUtils.toJsonObject(result.getDataStr())
                val string = jsonObject.optString("result")

                // optString gives the text "null" when the field holds JSON null. So both "null"
                // and an empty string mean there is no prompt, and the chain moves on to the
                // birthday check.
                if ("null" != string && !string.isNullOrEmpty()) {
                    showMePersonInfoForceDialog(string)
                } else {
                    checkAlertMsgList()
                }
            }

            // A failed request is treated like "no prompt", so the birthday check still runs.
            override fun onError(error: HttpError) {
                printHttpRequest(error.getHttpRequest())
                Logger.logWithTag(TAG, "[request][checkPersonInfo] onError = $error")
                checkAlertMsgList()
            }

            override fun onFinish() {}
        })
    }

    /**
     * 查询祝福提醒列表，有数据时弹出生日祝福提示框
     */
    private fun checkAlertMsgList() {
        Logger.logWithTag(TAG, "查询祝福提醒...")
        val context = AppContext.getInstance().context
        val request: HttpRequest.Builder =
            HttpRequest.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAlertMessageList")
        HttpClient.addCommonParams(context, request)
        HttpManager.getInstance(context).send(request.build(), object : HttpCallback {
            override fun onSuccess(result: HttpResponse) {
                printHttpRequest(result.getHttpRequest())
                Logger.logWithTag(TAG, "[request][checkAlertMsgList] result =  $result")
                val jsonObject = JsonUtils.toJsonObject(result.getDataStr())
                val jsonArray: JSONArray? = jsonObject.optJSONArray("jsonList")

                // optJSONArray is null when jsonList is missing or is not an array. Only the first
                // greeting is shown in a run; the other entries are ignored.
                if (jsonArray != null && jsonArray.length() > 0) {
                    val get: Any = jsonArray.get(0)
                    showMePersonBirthDayDialog(get.toString())
                } else {
                    getForceReadMpMessageOk()
                }
            }

            override fun onError(error: HttpError) {
                printHttpRequest(error.getHttpRequest())
                Logger.logWithTag(TAG, "[request][checkAlertMsgList] onError = $error")
                // A failed request skips the greeting and goes straight to the forced notices.
                getForceReadMpMessageOk()
            }

            override fun onFinish() {}
        })
    }

    /**
     * 【生日】 弹窗
     */
    private fun showMePersonBirthDayDialog(data: String) {
        val jsonObject = JsonUtils.toJsonObject(data)
        val fkId = jsonObject.optString("fkId")
        val msgId = jsonObject.optString("msgId")
        val url = jsonObject.optString("url")
        // 检查activity是否存在
        val topActivity = ActivityHolder.getInstance().getTopActivity()
        // With no foreground activity the whole run ends here, and the later steps are not tried.
        if (topActivity == null) {
            Logger.logWithTag(TAG, "activity为null，无法弹出【生日祝福提示框】")
            taskEndRunning()
            return
        }

        val dialog = BirthdayDialog(topActivity, data)
        // The callback resumes the chain when either button closes the dialog.
        dialog.setCallback(AlertDialogCallback(url, this@AlertMessageTask, fkId, msgId))
        dialog.show()
    }

    /*
     * 【完善个人信息提示框】
     */
    private fun showMePersonInfoForceDialog(data: String) {
        val jsonObject = JsonUtils.toJsonObject(data)
        val title = jsonObject.optString("title")
        val btnUrl = jsonObject.optString("btnUrl")
        val type = jsonObject.optString("type")
        // A result with no title counts as nothing to show. The chain then continues at the
        // forced-notice step, not at the birthday check.
        if (title.isNullOrEmpty()) {
            getForceReadMpMessageOk()
            return
        }
        // taskRequire：true是不采集强制弹窗，false是不采集不强制弹窗
        var collectMode = 1
        // 不采集
        if ("3" == type) {
            // Type "3" gives mode 2. It gives mode 3 only when taskRequire is explicitly false; a
            // missing taskRequire defaults to true and keeps mode 2. Any other type stays in mode
            // 1.
            collectMode = 2
            val taskRequire = jsonObject.optBoolean("taskRequire", true)
            Logger.logWithTag(TAG, "[setNoCollect] taskRequire = $taskRequire")
            if (!taskRequire) {
                collectMode = 3
            }
        }
        // 不强制不采集弹窗，距上次点击取消未满间隔时间则不再提醒
        if (3 == collectMode) {
            val nowTime = System.currentTimeMillis()
            // Elapsed seconds since the last cancel. A cancel 20 minutes ago gives 1200, which is
            // below 3600, so the dialog is skipped and the chain goes on. After 3600 seconds or
            // more the dialog shows again.
            val timingInterval = (nowTime - mPersonInfoCollectTimestamp) / 1000
            if (timingInterval < getIntervalDuration()) {
                Logger.logWithTag(TAG, "【完善个人信息提示框】未到下次提醒时间，不再重复提醒.")
                getForceReadMpMessageOk()
                return
            }
        }

        // 检查activity是否存在
        val topActivity = ActivityHolder.getInstance().getTopActivity()
        // With no activity to host the dialog, the run ends here rather than going on to the later
        // steps.
        if (topActivity == null) {
            Logger.logWithTag(TAG, "[setNoCollect] activity为null，无法弹出【完善个人信息提示框】")
            taskEndRunning()
            return
        }
        Logger.logWithTag(TAG, "[setNoCollect] collectMode = $collectMode")
        // Both the dialog and its callback get the mode. On cancel, the callback uses it to choose
        // between recording the time and reporting setNoCollect.
        val dialog = PersonInfoDialog(topActivity, data)
        dialog.setCollectMode(collectMode)
        dialog.setCallback(
            PersonInfoDialogCallback(
                collectMode,
                this@AlertMessageTask,
                topActivity,
                btnUrl
            )
        )
        dialog.show()
    }

    /**
     * 获取未读的【需要强制显示的公告】
     */
    fun getForceReadMpMessageOk() {
        // The request waits until TaskCenter calls onReady. isReady is not checked, so the request
        // is sent whatever value arrives. This is the resume point that dialog callbacks call.
        TaskCenter.getInstance().runWhenReady(object : OnReadyCallback {
            override fun onReady(isReady: Boolean) {
                Logger.logWithTag(TAG, "查询未读的需要强制弹窗公告列表...")
                val context = AppContext.getInstance().context
                val request: HttpRequest.Builder =
                    HttpRequest.Builder("/DorlevikPlatform/MpMessageOk.mc?method=getForceReadMpMessageOk")
                request.setMode(0)
                HttpClient.addCommonParams(context, request)
                // ForceReadMsgCallback stores the returned list on this task and then calls
                // launchNoticeForceMsgActivity.
                HttpManager.getInstance(context).send(request.build(), ForceReadMsgCallback(this@AlertMessageTask))
            }
        })
    }

    /**
     * 逐条打开强制公告页面，公告处理完后检测数据收录任务
     */
    fun launchNoticeForceMsgActivity() {
        val topActivity = ActivityHolder.getInstance().getTopActivity()
        // The run ends here, and any notices not yet shown stay in the field.
        if (topActivity == null) {
            Logger.logWithTag(TAG, "[launchWebViewActivity] activity为null，无法加载强制公告页面：$mForceNoticeMsgJsonArray")
            taskEndRunning()
            return
        }
        if (mForceNoticeMsgJsonArray != null && mForceNoticeMsgJsonArray!!.length() != 0) {
            // Takes the head and removes it, so each return with 4130 opens the next notice. With
            // two notices: page, return, page, return, then the array is empty and
            // checkPtDataTaskStaff runs.
            val optString = mForceNoticeMsgJsonArray!!.optString(0)
            mForceNoticeMsgJsonArray!!.remove(0)
            val intent = Intent(topActivity.applicationContext, NoticeForceMsgActivity::class.java)
            intent.putExtra(ExtraKeys.FORCE_NOTICE, optString)
            topActivity.startActivityForResult(intent, 4130)
        } else {
            // Also reached when the array was never set.
            checkPtDataTaskStaff()
        }
    }

    /**
     * 检测当前员工是否有数据收录任务，有则打开对应页面
     */
    internal fun checkPtDataTaskStaff() {
        val manager = TaskCenter.getInstance()
        manager.runWhenReady(object : OnReadyCallback {
            // As with the notice query, the request is sent whatever isReady says.
            override fun onReady(isReady: Boolean) {
                Logger.logWithTag(TAG, "检测是否有数据收录任务...")
                val appContext = AppContext.getInstance()
                val userInfo = AppSession.getInstance().getUser()
                val context = appContext.getContext()
                val url = "/redapi/sp/assemble/data/manage/ptDataTaskStaff"
                val request: HttpRequest.Builder = HttpRequest.Builder(url)
                request.setMode(0)
                request.addParam("staffId", userInfo.getStaffId())
                // PtDataTaskResultCallback either opens a data-collection page or ends the run.
                HttpClient.sendWithCallback(
                    context,
                    request,
                    PtDataTaskResultCallback(this@AlertMessageTask)
                )
            }
        })
    }

    /**
     * 打开H5页面，requestCode大于0时等待返回结果
     */
    fun launchWebViewActivity(
        url: String,
        params: String? = null,
        isDownloadable: Boolean = true,
        requestCode: Int = -1
    ) {
        // 检查activity是否存在
        val topActivity = ActivityHolder.getInstance().getTopActivity()
        // This method only logs and returns here; it does not call taskEndRunning itself.
        if (topActivity == null) {
            Logger.logWithTag(TAG, "[launchWebViewActivity] activity为null，无法加载链接：$url")
            return
        }
        val intent = Intent(topActivity, WqbH5WebViewActivity::class.java)
        intent.putExtra(WebViewConstants.Extras.URL, url)
        // params is added only when it is non-empty. isDownloadable goes into FLAG as given.
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra(WebViewConstants.Extras.PARAMS, params)
        }
        intent.putExtra(WebViewConstants.Extras.FLAG, isDownloadable)
        // A positive code uses startActivityForResult, so onActivityResult can resume the chain.
        // The default -1 starts the page with no result, as for the birthday url.
        if (requestCode > 0) {
            topActivity.startActivityForResult(intent, requestCode)
        } else {
            topActivity.startActivity(intent)
        }
    }

    /**
     * Sends the read-state request. Its MsgReadStateTask opens url once the request finishes.
     */
    fun setMsgState4Readed(fkId: String, msgId: String, url: String) {
        val appContext = AppContext.getInstance()
        val context = appContext.getContext()
        val callback = MsgReadStateTask(fkId, msgId, this@AlertMessageTask, url)
        val postTask = MsgReadRequest(context, callback)
        postTask.execute()
    }

    /**
     * Logs the url, the headers and the URL-decoded params. A decode failure, such as a bad
     * percent sequence, is caught and logged, so it never breaks the HTTP callback that called
     * this.
     */
    fun printHttpRequest(request: HttpRequest?) {
        if (request == null) {
            return
        }
        try {
            Logger.log("[request] url = " + request.getUrl())
            Logger.log("[request] reqHeaders = " + request.getHeaders())
            Logger.log(
                "[request] params = " + URLDecoder.decode(
                    request.getParams().toString(),
                    "UTF-8"
                )
            )
        } catch (e: Exception) {
            Logger.logError("[request] 打印请求信息异常.", e)
        }
    }

    /**
     * Handles results only for the codes that pages in this class are started with; any other code
     * does nothing. 4145 reruns the chain from the personal-info check, so the prompt repeats
     * while the server still returns one.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        when (requestCode) {
            4145 ->{
                // 强制完善信息
                // 重新请求是否完善

                checkPersonInfo()
            }
            4146 ->{
                // 数据收录页面返回，结束本次任务
                taskEndRunning()
            }
            4130 ->{
                // 强制公告
                launchNoticeForceMsgActivity()
            }
        }
    }
}
