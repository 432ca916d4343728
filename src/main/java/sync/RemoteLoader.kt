package sync

import callback.ErrorInfo
import network.HttpError

interface RemoteLoader {
    fun requestData(url: String, info: ErrorInfo<HttpError>)
}
