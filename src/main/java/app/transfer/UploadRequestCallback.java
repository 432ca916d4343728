package app.transfer;

import android.content.Context;

/**
 * 上传接口请求回调
 */
public class UploadRequestCallback extends GetCallback {

    public UploadRequestCallback(Context context, TransferCallback callback) {
        super(context, callback);
    }
}
