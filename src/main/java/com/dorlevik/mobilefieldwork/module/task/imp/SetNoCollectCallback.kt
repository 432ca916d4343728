/*
 * Only logs the result of the setNoCollect report. The alert chain already resumed before the
 * request was sent, so success and error both leave the task unchanged.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import g3.HttpError
import h3.HttpCallback
import h3.HttpResponse
import j3.Logger

private const val TAG = "AlertMessageTask TimingTask"

class SetNoCollectCallback(private val task: AlertMessageTask) :HttpCallback {
    override fun onSuccess(result: HttpResponse) {
        task.printHttpRequest(result.getHttpRequest())
        Logger.logWithTag(TAG, "[request][setNoCollect] result =  $result")
    }

    override fun onError(error: HttpError) {
        task.printHttpRequest(error.getHttpRequest())
        Logger.logWithTag(TAG, "[request][setNoCollect] error =  $error")
    }

    override fun onFinish() {}
}
