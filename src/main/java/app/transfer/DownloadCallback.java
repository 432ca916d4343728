/*
 * Turns RequestCallback events for a file download into TransferListener calls. Errors get a
 * localized message chosen by status code and error type. Progress and completion pass straight
 * through. On success, a trailing .temp suffix is removed by renaming the file before its path is
 * reported. Errors and results are dropped while the context is a finishing Activity, but progress
 * and finish are still forwarded.
 */
package app.transfer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import java.io.File;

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

/**
 * 下载回调
 */
public class DownloadCallback extends RequestCallback {
    /**
     * May be null; each forwarding method checks it before calling.
     */
    public TransferListener listener;
    public Context context;

    public DownloadCallback(Context context, TransferListener listener) {
        this.context=context;
        this.listener = listener;
    }

    @Override
    public void onError(HttpError error) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String msg = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
        // Branches are tried in order and the first match wins, so a 401 status takes the
        // permission message even for an error whose class matches a later branch.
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
        // Writes the chosen text into the incoming error object itself, before any replacement
        // below.
        error.status = msg;
        Logger.debug("[download] onError = " + error.toString());

        // When the error has no message or exactly Unauthorized, a new HttpError carrying the
        // localized text replaces it, copying only status and statusCode; otherwise the original
        // object, with its own message, goes to the listener.
        if (TextUtils.isEmpty(error.getMessage())
                || "Unauthorized".equals(error.getMessage())) {
            HttpError newError = new HttpError(msg);
            newError.status = error.status;
            newError.statusCode = error.statusCode;
            error = newError;
        }
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, String progressStr) {
        super.onProgress(bytesWritten, totalSize, progressStr);
        Logger.debug("[download] bytesWritten = " + bytesWritten + ", totalSize = " + totalSize + ", progressStr = " + progressStr);
        if (listener != null) {
            listener.onProgress(bytesWritten, totalSize, progressStr);
        }
    }

    @Override
    public void onResult(DownloadResult result) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String realFilePath = result.getDataStr();
        int prefixIndex = realFilePath.lastIndexOf(".");
        // Requires a non-null path. For /sd/a.pdf.temp the last dot starts .temp, so the file is
        // renamed to /sd/a.pdf; for /sd/a.pdf the suffix is .pdf and nothing changes; index 0 is
        // excluded so a bare .temp name is left alone.
        if (prefixIndex > 0 && realFilePath.substring(prefixIndex).equals(".temp")) {
            String originFile = realFilePath.substring(0, prefixIndex);
            File file = new File(realFilePath);
            // The rename result is only logged; the stripped path is reported even when renaming
            // fails.
            boolean res = file.renameTo(new File(originFile));//重命名文件
            Logger.debug("[download] file.rename = " + res);
            realFilePath = originFile;
        }
        Logger.debug("[download] realFilePath = " + realFilePath);
        if (this.listener != null) {
            this.listener.onSuccess(realFilePath);
        }
    }

    @Override
    public void onFinish() {
        if (this.listener != null) {
            this.listener.onFinish();
        }

    }
}
