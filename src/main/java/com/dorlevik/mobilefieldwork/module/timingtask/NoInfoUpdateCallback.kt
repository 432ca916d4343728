/*
 * Reads the showNoInfoUpdate string from the response's result object and passes it to the
 * callback. Empty text or a missing result object passes null instead. The error argument is never
 * read.
 */
package com.dorlevik.mobilefieldwork.module.timingtask

import android.text.TextUtils
import app.json.JsonConverter as RichTextJsonUtils
import app.util.JsonUtils
import sync.RemoteLoader
import response.ErrorInfo
import http.HttpError

internal class NoInfoUpdateCallback(
    private val callback: (String?) -> Unit,
) : RemoteLoader {
    override fun requestData(responseText: String?, error: ErrorInfo<HttpError>?) {
        if (TextUtils.isEmpty(responseText)) {
            callback(null)
            return
        }
        val resultObj = JsonUtils.parseJsonSafely(responseText).optJSONObject("result")
        if (resultObj == null) {
            callback(null)
            return
        }
        val showNoInfoUpdate = RichTextJsonUtils.optStringOrEmpty(resultObj, "showNoInfoUpdate")
        callback(showNoInfoUpdate)
    }
}
