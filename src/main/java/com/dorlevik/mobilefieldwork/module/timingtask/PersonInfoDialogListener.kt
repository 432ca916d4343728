/*
 * Reacts to the person-info dialog's three buttons. Cancel and ignore both release the dialog gate
 * and resume the forced-read chain. Cancel also sends a setNoCollect request whose reply is
 * dropped, and ignore records the time that PersonInfoCheckAction throttles against. Confirm opens
 * url as the person-info page, sending the current user's ids as params with request code 4145.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Activity
import android.app.Dialog
import download.HttpClient
import http.HttpRequest
import app.common.AppSessionManager
import app.log2.Logger
import com.dorlevik.mobilefieldwork.http.HttpHelper
import dialog.ForceInfoDialog
import app.alert.AlertUiType

internal class PersonInfoDialogListener(
    private val task: AlertMessageTask,
    private val activity: Activity,
    private val url: String?,
) : ForceInfoDialog.ForceInfoListener {
    override fun onCancel(dialog: Dialog) {
        dismissDialog()
        Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框] 暂无信息更新按钮被点击.")
        val builder = HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=setNoCollect")
        HttpHelper.addCommonParams(activity.applicationContext, builder)
        HttpClient
            .getInstance()
            .enqueueRequest(builder.build(), NoOpRequestCallback())
    }

    override fun onConfirm(dialog: Dialog) {
        Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框] 完善按钮被点击.")
        // With a null or empty url, confirm acts like a dismissal and opens no page.
        if (url.isNullOrEmpty()) {
            dismissDialog()
            return
        }
        // A failed transition returns without launching and leaves the gate as it is.
        if (!task.alertUiGate.transition(AlertUiType.PERSON_INFO_DIALOG, AlertUiType.PERSON_INFO_PAGE)) return
        val user = AppSessionManager
            .getInstance()
            .getOaUser()
        val params = "pt_userId=${user.getUserId()}&staffId=${user.getStaffId()}&isFource=1"
        task.launchWebViewActivity(
            url,
            params,
            false,
            4145,
            AlertUiType.PERSON_INFO_PAGE,
            false
        )
    }

    override fun onIgnore(dialog: Dialog) {
        dismissDialog()
        // The timestamp is written after dismissDialog has already resumed the chain, so the next
        // throttle check sees it only from here on.
        task.mPersonInfoCollectTimestamp = System.currentTimeMillis()
        Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框] 忽略按钮被点击.")
    }

    fun dismissDialog() {
        task.alertUiGate.release(AlertUiType.PERSON_INFO_DIALOG)
        task.getForceReadMpMessageOk()
    }
}
