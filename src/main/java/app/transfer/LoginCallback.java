package app.transfer;

import android.content.Context;

/**
 * 登录接口请求回调（state 非 "1" 时把服务端 state/meg 交给登录页）
 */
public class LoginCallback extends GetCallback {

    public LoginCallback(Context context, TransferCallback callback) {
        super(context, callback);
    }
}
