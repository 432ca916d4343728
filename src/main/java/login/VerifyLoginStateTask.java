package login;

import android.content.Context;

import app.log2.Logger;
import app.session.CookieHeartbeat;
import app.session.DataTaskCallback;
import loginview.VerifyCallback;

/**
 * 验证登录状态：通过心跳接口确认登录 Cookie 有效
 */
public class VerifyLoginStateTask {
    public final Context context;
    public final VerifyCallback callback;

    public VerifyLoginStateTask(Context context, VerifyCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void execute() {
        CookieHeartbeat.Companion.getInstance().subscribeOnce(new DataTaskCallback() {
            @Override
            public void onResult(boolean success) {
                Logger.debug("[VerifyLoginState] result = " + success);
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }
}
