package request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.ShiftsListBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import iview.IWorkShiftsListView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 交接班-交班/接班列表
 */
public class ShiftsListRequest implements RequestCallback {
    public Context context = null;
    public IWorkShiftsListView listener = null;
    public DefaultRequestSender client = null;

    public ShiftsListRequest(Context context, IWorkShiftsListView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    public void load() {
        send();
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "takeOrHand", listener.getTakeOrHand4WorkShiftsList());

        String url = "/NorviVia/MobileInterface/ios.mb?method=getChangeShiftsList";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4WorkShiftsList(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        Type objType = new TypeToken<ErrorInfo<List<ShiftsListBean>>>() {
        }.getType();
        ErrorInfo<List<ShiftsListBean>> errorInfo = GsonUtil.fromJson(responseJson, objType);

        listener.onFinish4WorkShiftsList((null == errorInfo) ? null : errorInfo.result);
    }

    @Override
    public void onFinish() {
    }
}
