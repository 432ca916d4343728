package presenter;

import android.content.Context;

import org.json.JSONObject;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.affair.DefaultHandlerCallback;
import app.affair.bean.UserInfo;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 读取待办默认处理人
 */
public class DefaultApproverPresenter {
    public static final String URL_DEFAULT_HANDLER = "/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairDefaultHandler";

    private final Context context;
    private final DefaultHandlerCallback callback;

    public DefaultApproverPresenter(Context context, DefaultHandlerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(URL_DEFAULT_HANDLER);
        HttpHelper.getWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                JSONObject json = JsonUtils.parseJsonSafely(data);
                callback.onFinish4DefaultHandler(GsonUtil.fromJson(json.optString("result"), UserInfo.class));
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                callback.onFinish4DefaultHandler(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
