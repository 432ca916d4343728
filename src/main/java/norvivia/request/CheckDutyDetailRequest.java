/*
 * Fetches one fence check-in detail record. send reads the detail id from the CheckDetailView and
 * posts it as a JSON body through a DefaultRequestSender, which reports back to this object
 * through RequestCallback. onSuccess or onError then hands the view either a parsed CheckDutyInfo
 * or null.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.CheckDutyInfo;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import checkview.CheckDetailView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-围栏签到-获取围栏签到详情
 * 
 */
public class CheckDutyDetailRequest implements RequestCallback {
    public Context context = null;
    public CheckDetailView listener = null;
    public DefaultRequestSender client = null;

    public CheckDutyDetailRequest(Context context, CheckDetailView listener) {
        this.context = context;
        this.listener = listener;

        // The sender gets this object as its callback, so replies come back to onSuccess and
        // onError here. It is built once and used by every send call on this instance.
        client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "checkDetailId", listener.getCheckDetailId4CheckDutyDetail());

        String url = "/DorlevikPlatform/MobileInterface/ios.mb?method=getFenceCheckLogDetail";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4CheckDutyDetail(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so Gson can build a CheckDutyInfo for result.
        Type objType = new TypeToken<ErrorInfo<CheckDutyInfo>>() {
        }.getType();
        ErrorInfo<CheckDutyInfo> errorInfo = GsonUtil.fromJson(responseJson, objType);

        CheckDutyInfo data = (null == errorInfo) ? null : errorInfo.result;
        listener.onFinish4CheckDutyDetail(data);
    }

    @Override
    public void onFinish() {
    }
}
