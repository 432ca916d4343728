/*
 * Receives the forced-notice list. If the body parses as a JSON array, it is stored on the task
 * and the notice pages start. If the body is not an array, or the request fails, the task skips to
 * the data-collection check.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import g3.HttpError
import h3.HttpCallback
import h3.HttpResponse
import j3.Logger
import org.json.JSONArray

private const val TAG = "AlertMessageTask TimingTask"

/**
 * 强制阅读公告回调
 */
class ForceReadMsgCallback (private val task: AlertMessageTask) : HttpCallback {
    override fun onSuccess(response: HttpResponse) {
        task.printHttpRequest(response.getHttpRequest())
        Logger.logWithTag(TAG, "[request][ForceReadMpMessage] response = $response")
        try {
            // The whole body must be a top-level array. An empty array still goes through
            // launchNoticeForceMsgActivity, which then moves on to the data-collection check.
            val jsonArray: JSONArray = JSONArray(response.getDataStr())
            Logger.logWithTag(TAG, "[ForceReadMpMessage] resJsonArray = $jsonArray")
            task.mForceNoticeMsgJsonArray = jsonArray
            task.launchNoticeForceMsgActivity()
        } catch (e: Exception) {
            task.checkPtDataTaskStaff()
        }
    }

    override fun onError(error: HttpError) {
        task.printHttpRequest(error.getHttpRequest())
        Logger.logWithTag(TAG, "[request][ForceReadMpMessage] onError = $error")
        task.checkPtDataTaskStaff()
    }

    override fun onFinish() {}
}
