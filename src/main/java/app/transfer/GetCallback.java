package app.transfer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import org.json.JSONObject;

import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.util.JsonUtils;
import http.HttpError;
import http.NetworkError;
import http.NoConnectionError;
import http.ServerError;
import http.TimeoutError;
import http.UnknownHostError;
import network.DownloadResult;
import network.HttpResponseCallback;
import response.ErrorInfo;

/**
 * 接口请求回调：解析服务端返回 {state, meg, result}，state 为 "1" 时成功
 */
public class GetCallback implements HttpResponseCallback {
    public final Context context;
    public final TransferCallback callback;

    public GetCallback(Context context, TransferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DownloadResult result) {
        if (isActivityFinishing() || callback == null) {
            return;
        }
        String dataStr = result.getDataStr();
        Logger.debug("[request] onSuccess = " + dataStr);
        JSONObject json = JsonUtils.parseJsonSafely(dataStr);
        String state = json.optString("state");
        if (!json.has("state") || "1".equals(state)) {
            callback.onSuccess(dataStr);
            return;
        }
        ErrorInfo<HttpError> info = new ErrorInfo<>();
        info.state = state;
        info.meg = json.optString("meg");
        if (TextUtils.isEmpty(info.meg)) {
            info.meg = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
        }
        info.statusCode = result.statusCode;
        callback.onError(info);
    }

    @Override
    public void onError(HttpError error) {
        if (isActivityFinishing() || callback == null) {
            return;
        }
        Logger.debug("[request] onError = " + error);
        ErrorInfo<HttpError> info = new ErrorInfo<>();
        // a reply that is not 200 may carry the server's own message ({code, message} or {state, meg})
        JSONObject reply = JsonUtils.parseJsonSafely(error.getMsg());
        info.meg = reply.optString("message", reply.optString("meg", errorMessage(error)));
        info.state = "0";
        info.statusCode = error.statusCode;
        info.result = error;
        callback.onError(info);
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * 网络异常提示语
     */
    public static String errorMessage(HttpError error) {
        String msg = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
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
        return msg;
    }

    public final boolean isActivityFinishing() {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
