/*
 * Loads the list of people who have read a meeting. send posts the meetingId from the
 * MeetingReaderListView, and the response is parsed as a ListResponse of MeetingReaderBean whose
 * result list goes to onFinish4MeetingReaderList.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.MeetingReaderBean;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.MeetingReaderListView;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

/**
 * 提交-工作会议-已读人员列表
 * 
 */
public class MeetingReaderListRequest implements RequestCallback {
    public Context context = null;
    public MeetingReaderListView listener = null;
    public DefaultRequestSender client = null;

    public MeetingReaderListRequest(Context context, MeetingReaderListView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "meetingId", listener.getMeetingId4MeetingReaderList());

        String url = "/NorviVia/MobileInterface/ios.mb?method=getMeetingReaderList";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // A null list signals an error to the view. A parse that yields null gives the same value,
        // so the view cannot tell the two cases apart.
        listener.onFinish4MeetingReaderList(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        // ListResponse is used rather than ErrorInfo because result here is a List. The TypeToken
        // keeps MeetingReaderBean as the element type, so Gson builds those beans instead of
        // generic maps.
        Type objType = new TypeToken<ListResponse<MeetingReaderBean>>() {
        }.getType();
        ListResponse<MeetingReaderBean> listResponse = GsonUtil.fromJson(responseJson, objType);

        List<MeetingReaderBean> data = (null == listResponse) ? null : listResponse.result;
        listener.onFinish4MeetingReaderList(data);
    }

    @Override
    public void onFinish() {
    }
}
