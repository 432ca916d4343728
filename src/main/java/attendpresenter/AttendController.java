package attendpresenter;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;
import attendview.AttendQueryCallback;
import callback.RequestCallback;
import http.HttpRequest;
import response.ErrorInfo;
import sender.DefaultRequestSender;

/**
 * 人员近期考勤（上下班状态）
 */
public class AttendController implements RequestCallback {
    public Context context;
    public AttendQueryCallback callback;
    public DefaultRequestSender client;

    public AttendController(Context context, AttendQueryCallback callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "userId", callback.getKqUserId());
        JsonUtils.putSafely(jsonObj, "startDate", callback.getStartDate());
        JsonUtils.putSafely(jsonObj, "endDate", callback.getEndDate());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getRecentKqList");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        callback.onSuccessByKq(string);
    }

    @Override
    public void onFinish() {
        callback.onFinishByKq();
    }

    @Override
    public void onError(ErrorInfo error) {
    }
}
