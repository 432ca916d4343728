package request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import app.util.GsonUtil;
import app.workbench.ShiftsSetBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import iview.IWorkShiftsSetListView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 交接班-当前班次及交班检查项
 */
public class ShiftsSetListRequest implements RequestCallback {
    public Context context = null;
    public IWorkShiftsSetListView listener = null;
    public DefaultRequestSender client = null;

    public ShiftsSetListRequest(Context context, IWorkShiftsSetListView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    public void load() {
        send();
    }

    @Override
    public void send() {
        String url = "/NorviVia/MobileInterface/ios.mb?method=getChangeShiftsSetList";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody("{}");

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4WorkShiftsSetList(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        Type objType = new TypeToken<ErrorInfo<ShiftsSetBean>>() {
        }.getType();
        ErrorInfo<ShiftsSetBean> errorInfo = GsonUtil.fromJson(responseJson, objType);

        listener.onFinish4WorkShiftsSetList((null == errorInfo) ? null : errorInfo.result);
    }

    @Override
    public void onFinish() {
    }
}
