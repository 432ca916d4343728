/*
 * Picks the person-info dialog mode from type, the loader's ret value and the JSON taskRequire
 * flag. Any mode other than 1 is throttled against the last ignore time. Otherwise the action
 * dispatches a PersonInfoDialogAction through the task under the person-info dialog type.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import app.log2.Logger
import app.alert.AlertUiType
import org.json.JSONObject

internal class PersonInfoCheckAction(
    private val type: String,
    private val json: JSONObject,
    private val task: AlertMessageTask,
    private val resultString: String,
    private val url: String,
) : (String?) -> Unit {
    override fun invoke(ret: String?) {
        // The mode stays 1 unless type is "3". Then a ret of "0" gives 4, taskRequire false gives
        // 3, and anything else gives 2. For example, type "3", ret null and taskRequire absent
        // (default true) give 2.
        var collectMode = 1
        if ("3" == type) {
            collectMode = 2
            if ("0" == ret) {
                collectMode = 4
            } else {
                val taskRequire = json.optBoolean("taskRequire", true)
                Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框][setNoCollect] taskRequire = $taskRequire")
                if (!taskRequire) {
                    collectMode = 3
                }
            }
        }
        if (collectMode != 1) {
            val curTime = System.currentTimeMillis()
            // Elapsed milliseconds are divided by 1000 and compared with the task interval. For
            // example, 30000 ms since the last ignore gives 30, and with an interval of 60 the
            // dialog is skipped and the chain continues.
            if ((curTime - task.mPersonInfoCollectTimestamp) / 1000 < task.getIntervalDuration()) {
                Logger.debug("AlertMessageTask TimingTask", "[完善个人信息提示框] 未到下次提醒时间，不再重复提醒.")
                task.getForceReadMpMessageOk()
                return
            }
        }
        task.dispatchAlertUi(
            AlertUiType.PERSON_INFO_DIALOG,
            "完善个人信息提示框",
            PersonInfoDialogAction(collectMode, resultString, task, url)
        )
    }
}
