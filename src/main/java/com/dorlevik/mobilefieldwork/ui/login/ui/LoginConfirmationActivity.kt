/*
 * A confirmation screen that takes its token from the intent extra and shows the default source
 * label. Leaving by back press sends a cancel, and destroying the screen clears every pending
 * LoginConfirmationTask.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui

import android.os.Bundle

import com.dorlevik.mobilefieldwork.module.timingtask.LoginConfirmationTask

import app.util.IntentKeys

import za.TaskManager

class LoginConfirmationActivity : AuthLoginBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSourceTvText(null)
        setTempLoginTokenStr(intent.getStringExtra(IntentKeys.LOGIN_DATA))
    }

    override fun onDestroy() {
        super.onDestroy()
        TaskManager.getInstance().getTasks(LoginConfirmationTask::class.java).clear()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // 返回时先发送取消登录请求，再关闭当前页面
        cancelLogin()
        super.onBackPressed()
    }
}
