/*
 * Logs a failed alert UI action as an error, together with its Throwable, and does nothing else.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import app.log2.Logger

internal object UiActionErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.error("AlertMessageTask TimingTask", "执行提醒UI事务失败，等待下一个前台页面重试.", error)
    }
}
