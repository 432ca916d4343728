/*
 * Wraps the task's canHostAlertUi check as an (Activity) -> Boolean function object.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Activity

internal class CanHostAlertUiFunction(
    private val task: AlertMessageTask,
) : (Activity) -> Boolean {
    override fun invoke(activity: Activity): Boolean = task.canHostAlertUi(activity)
}
