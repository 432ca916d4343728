/*
 * Parses the forced-notice response body as a JSON array, stores it on the task and launches the
 * notice activity. An HTTP error, or any exception during parsing or launching, falls through to
 * checkPtDataTaskStaff instead.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import network.DownloadResult
import network.HttpResponseCallback
import app.log2.Logger
import org.json.JSONArray
import http.HttpError

internal class ForceNoticeCallback(
    private val task: AlertMessageTask,
) : HttpResponseCallback {
    override fun onError(error: HttpError) {
        task.checkPtDataTaskStaff()
    }

    override fun onSuccess(response: DownloadResult) {
        try {
            val resJsonArray = JSONArray(response.dataStr)
            Logger.debug("AlertMessageTask TimingTask", "[ForceReadMpMessage] resJsonArray = $resJsonArray")
            task.mForceNoticeMsgJsonArray = resJsonArray
            task.launchNoticeForceMsgActivity()
        } catch (e: Exception) {
            task.checkPtDataTaskStaff()
        }
    }

    override fun onFinish() {}
}
