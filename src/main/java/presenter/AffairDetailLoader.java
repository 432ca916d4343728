package presenter;

import android.content.Context;

import org.json.JSONObject;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import app.affair.AffairDetailCallback;
import app.affair.bean.AffairDetail;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpError;
import http.HttpRequest;
import response.ErrorInfo;

/**
 * 读取待办详情（正文、附件、处理过程）
 */
public class AffairDetailLoader {
    public static final String URL_AFFAIR_DETAIL = "/DorlevikPlatform/MobileInterface/ios.mb?method=getAffairDetail";

    private final Context context;
    private final AffairDetailCallback callback;

    public AffairDetailLoader(Context context, AffairDetailCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(URL_AFFAIR_DETAIL);
        builder.addParam("affairId", callback.getAffairId4AffairDetail());
        HttpHelper.getWithCallback(context, builder, new TransferCallback() {
            @Override
            public void onSuccess(String data) {
                JSONObject json = JsonUtils.parseJsonSafely(data);
                callback.onFinish4AffairDetail(GsonUtil.fromJson(json.optString("result"), AffairDetail.class));
            }

            @Override
            public void onError(ErrorInfo<HttpError> error) {
                callback.onFinish4AffairDetail(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
