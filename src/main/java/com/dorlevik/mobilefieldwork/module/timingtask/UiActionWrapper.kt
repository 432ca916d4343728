/*
 * Wraps an alert UI action with logging before and after it runs. If the action throws, the
 * wrapper releases the gate held for alertUiType and rethrows, so the caller still receives the
 * failure.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import app.alert.AlertUiType
import android.app.Activity
import app.log2.Logger

internal class UiActionWrapper(
    private val actionName: String,
    private val alertUiType: AlertUiType,
    private val task: AlertMessageTask,
    private val action: (Activity) -> Unit,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        Logger.debug(
            "AlertMessageTask TimingTask",
            "[执行UI事务] action=$actionName, type=$alertUiType, activity=${task.activityDescription(activity)}"
        )
        try {
            action(activity)
            Logger.debug("AlertMessageTask TimingTask", "[UI事务执行完成] action=$actionName, type=$alertUiType")
        } catch (e: Throwable) {
            Logger.error("AlertMessageTask TimingTask", "[UI事务执行异常] action=$actionName, type=$alertUiType, 释放占用", e)
            // Releasing before the rethrow means a failed action never leaves this gate type
            // occupied.
            task.alertUiGate.release(alertUiType)
            throw e
        }
    }
}
