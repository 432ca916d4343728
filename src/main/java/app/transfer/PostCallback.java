package app.transfer;

import android.content.Context;

/**
 * POST 接口请求回调
 */
public class PostCallback extends GetCallback {

    public PostCallback(Context context, TransferCallback callback) {
        super(context, callback);
    }
}
