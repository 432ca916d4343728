package app.transfer;

import android.content.Context;

import app.log2.Logger;
import network.DownloadResult;

/**
 * 请求回调：返回内容不按 {state, meg} 解析，原样交给调用方
 */
public class DownloadRequestCallback extends GetCallback {

    public DownloadRequestCallback(Context context, TransferCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(DownloadResult result) {
        if (isActivityFinishing() || callback == null) {
            return;
        }
        String dataStr = result.getDataStr();
        Logger.debug("[request] onSuccess = " + dataStr);
        callback.onSuccess(dataStr);
    }
}
