package request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.ShiftsListBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import iview.IShiftsInfoEditView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 交接班-交班保存（无shiftingDutyId时新建，否则修改）
 */
public class ShiftsInfoEditRequest implements RequestCallback {
    public Context context = null;
    public IShiftsInfoEditView listener = null;
    public DefaultRequestSender client = null;

    public ShiftsInfoEditRequest(Context context, IShiftsInfoEditView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    public void submit() {
        send();
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "shiftingDutyId", listener.getShiftingDutyId4ShiftsInfoEdit());
        JsonUtils.putSafely(jobj, "contents", listener.getShiftingContents4ShiftsInfoEdit());
        JsonUtils.putSafely(jobj, "files", listener.getShiftingFiles4ShiftsInfoEdit());

        String url = "/NorviVia/MobileInterface/ios.mb?method=saveChangeShiftsInfo";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4ShiftsInfoEdit(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        Type objType = new TypeToken<ErrorInfo<ShiftsListBean>>() {
        }.getType();
        ErrorInfo<ShiftsListBean> errorInfo = GsonUtil.fromJson(responseJson, objType);

        listener.onFinish4ShiftsInfoEdit((null == errorInfo) ? null : errorInfo.result);
    }

    @Override
    public void onFinish() {
    }
}
