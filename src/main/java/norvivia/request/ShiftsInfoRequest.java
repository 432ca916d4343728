/*
 * Loads one shift handover record. send posts the shiftingDutyId from the ShiftsInfoView, and
 * onSuccess parses the reply as an ErrorInfo wrapping a ShiftsDetailBean before passing its result
 * to onFinish4IGetShiftsInfo. onError passes null instead.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.ShiftsDetailBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.ShiftsInfoView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-通用-获取交接班详情
 * 
 */
public class ShiftsInfoRequest implements RequestCallback {
    public Context context = null;
    public ShiftsInfoView listener = null;
    public DefaultRequestSender client = null;

    public ShiftsInfoRequest(Context context, ShiftsInfoView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "shiftingDutyId", listener.getShiftingDutyId4GetShiftsInfo());

        String url = "/NorviVia/MobileInterface/ios.mb?method=getChangeShiftsInfo";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4IGetShiftsInfo(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        // Here ErrorInfo serves as the response wrapper whose result holds the single parsed
        // object. The TypeToken keeps ShiftsDetailBean as its type argument for Gson.
        Type objType = new TypeToken<ErrorInfo<ShiftsDetailBean>>() {
        }.getType();
        ErrorInfo<ShiftsDetailBean> errorInfo = GsonUtil.fromJson(responseJson, objType);

        // A null parse result and a reply without a result both reach the view as null, the same
        // value it gets on error.
        ShiftsDetailBean data = (null == errorInfo) ? null : errorInfo.result;
        listener.onFinish4IGetShiftsInfo(data);
    }

    @Override
    public void onFinish() {
    }
}
