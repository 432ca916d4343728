/*
 * A single method that takes a nullable url and a nullable ErrorInfo of HttpError and returns
 * nothing.
 */
package sync

import response.ErrorInfo
import http.HttpError

interface RemoteLoader {
    fun requestData(url: String?, info: ErrorInfo<HttpError>?)
}
