/*
 * Handles the personal-info dialog buttons according to the collect mode chosen by
 * AlertMessageTask. Cancel always resumes the alert chain. Confirm with a url opens the completion
 * page and leaves the resume to onActivityResult.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import android.app.Activity
import android.app.Dialog
import com.dorlevik.mobilefieldwork.http.HttpClient
import h3.HttpManager
import h3.HttpRequest
import l9.AppSession
import t9.DialogActionListener
import w4.UserInfo

/**
 * 弹窗回调
 */
class PersonInfoDialogCallback (
    private val collectMode: Int,
    private val task: AlertMessageTask,
    private val activity: Activity,
    private val url: String
    ) : DialogActionListener{
    override fun onCancel(dialog: Dialog?) {
        // The chain resumes before any server report is sent, so SetNoCollectCallback does not
        // continue it.
        continueAlertQueue()

        // 不强制模式下记录取消时间，间隔时间内不再提醒；其他模式通知后台不采集

        if (collectMode == 3) {
            // In mode 3 only the time is recorded, for the one-hour check in
            // showMePersonInfoForceDialog. Modes 1 and 2 report setNoCollect to the server
            // instead.
            task.mPersonInfoCollectTimestamp = System.currentTimeMillis()
            return
        }
        val request: HttpRequest.Builder =
            HttpRequest.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=setNoCollect")
        HttpClient.addCommonParams(activity.applicationContext, request)
        HttpManager.getInstance(activity.applicationContext)
            .send(request.build(), SetNoCollectCallback(task))
    }

    override fun onConfirm(dialog: Dialog?) {
        if (!url.isNullOrEmpty()) {
            // 需要添加参数 isFource = 1
            val userInfo: UserInfo = AppSession.getInstance().getUser()
            // For user "u1" and staff "s1" this builds "pt_userId=u1&staffId=s1&isFource=1".
            val params: String =
                "pt_userId" + "=" + userInfo.getUserId() + "&" +
                        "staffId" + "=" + userInfo.getStaffId() + "&" +
                        "isFource=1"
            // The chain does not resume here. It continues when the page returns with 4145, which
            // reruns the personal-info check.
            task.launchWebViewActivity(url, params, false, 4145)
        } else {
            continueAlertQueue()
        }
    }

    /**
     * 关闭弹窗，继续下一个弹窗
     */
    private fun continueAlertQueue (){
        task.getForceReadMpMessageOk()
    }
}
