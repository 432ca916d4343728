/*
 * Response callback that ignores errors, results and completion, used for requests whose reply is
 * not needed.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import network.DownloadResult
import network.HttpResponseCallback
import http.HttpError

internal class NoOpRequestCallback : HttpResponseCallback {
    override fun onError(error: HttpError) {}

    override fun onSuccess(result: DownloadResult) {}

    override fun onFinish() {}
}
