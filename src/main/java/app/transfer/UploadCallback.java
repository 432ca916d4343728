/*
 * Turns RequestCallback events for an upload into TransferListener calls. Errors are handled as in
 * the download callback: a localized message chosen by status code and error type is written into
 * the error, which is replaced when its message is empty or Unauthorized. A result's data string
 * goes to the listener unchanged. Errors and results are skipped while isActivityFinishing is
 * true; progress and finish are always forwarded when a listener exists.
 */
package app.transfer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import app.localization.LocalizedStrings;
import app.log2.Logger;
import http.HttpError;
import http.NetworkError;
import http.NoConnectionError;
import http.ServerError;
import http.TimeoutError;
import http.UnknownHostError;
import network.DownloadResult;
import request.RequestCallback;

public class UploadCallback extends RequestCallback {
    /**
     * 上下文
     */
    public final Context context;

    /**
     * 上传侦听器
     */
    public final TransferListener listener;

    public UploadCallback(Context context, TransferListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onError(HttpError error) {
        if (this.isActivityFinishing()) {
            return;
        }
        String msg = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
        // The first matching branch wins, so status 401 overrides any type-based message.
        if (401 == error.statusCode) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_permission, "http_error_permission");
        } else if (error instanceof NoConnectionError) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_noconnection, "http_error_noconnection");
        } else if (error instanceof NetworkError) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_network, "http_error_network");
        } else if (error instanceof ServerError) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_server, "http_error_server");
        } else if (error instanceof TimeoutError) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_timeout, "http_error_timeout");
        } else if (error instanceof UnknownHostError) {
            msg = LocalizedStrings.getResourceString(R.string.http_error_unknown_host, "http_error_unknown_host");
        }
        error.status = msg;
        Logger.debug("[upload] onError = " + error);

        // Only status and statusCode are copied to the replacement, whose message becomes the
        // localized text.
        if (TextUtils.isEmpty(error.getMessage()) || "Unauthorized".equals(error.getMessage())) {
            HttpError newError = new HttpError(msg);
            newError.status = error.status;
            newError.statusCode = error.statusCode;
            error = newError;
        }
        if (this.listener != null) {
            this.listener.onError(error);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, String progressStr) {
        super.onProgress(bytesWritten, totalSize, progressStr);
        Logger.debug("[upload] bytesWritten = " + bytesWritten + ", totalSize = " + totalSize + ", progressStr = " + progressStr);
        if (this.listener != null) {
            this.listener.onProgress(bytesWritten, totalSize, progressStr);
        }
    }

    @Override
    public void onResult(DownloadResult result) {
        if (this.isActivityFinishing()) {
            return;
        }
        if (this.listener != null) {
            this.listener.onSuccess(result.getDataStr());
        }
    }

    /**
     * 当前是否为Activity环境销毁
     *
     * @return boolean
     */
    public final boolean isActivityFinishing() {
        // False for any context that is not an Activity, including a null context, since
        // instanceof is false for null.
        return this.context instanceof Activity && ((Activity) this.context).isFinishing();
    }

    @Override
    public void onFinish() {
        // Forwarded even when the Activity is finishing, so listeners still get completion after a
        // dropped error or result.
        if (this.listener != null) {
            this.listener.onFinish();
        }

    }
}
