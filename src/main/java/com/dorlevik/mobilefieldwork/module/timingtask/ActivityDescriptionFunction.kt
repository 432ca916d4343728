/*
 * Adapts the task's activityDescription method into a plain (Activity) -> String function object
 * that forwards each call unchanged.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.app.Activity

internal class ActivityDescriptionFunction(
    private val task: AlertMessageTask,
) : (Activity) -> String {
    override fun invoke(activity: Activity): String = task.activityDescription(activity)
}
