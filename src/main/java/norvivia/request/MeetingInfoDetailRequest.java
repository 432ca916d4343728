/*
 * Loads the details of one work meeting. send posts the meetingId from the MeetingInfoDetailView,
 * and onSuccess parses the reply into a MeetingListItem, the same type the meeting list uses,
 * before passing it to onFinish4MeetingInfoDetail. onError passes null instead.
 */
package norvivia.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.workbench.MeetingListItem;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.MeetingInfoDetailView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-工作会议-详情
 * 
 */
public class MeetingInfoDetailRequest implements RequestCallback {
    public Context context = null;
    public MeetingInfoDetailView listener = null;
    public DefaultRequestSender client = null;

    public MeetingInfoDetailRequest(Context context, MeetingInfoDetailView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "meetingId", listener.getMeetingId4MeetingInfoDetail());

        // This uses a different path prefix from the fence check requests. Across the meeting
        // requests, only the method parameter changes.
        String url = "/NorviVia/MobileInterface/ios.mb?method=getMeetingInfo";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        listener.onFinish4MeetingInfoDetail(null);
    }

    @Override
    public void onSuccess(String responseJson) {
        Type objType = new TypeToken<ErrorInfo<MeetingListItem>>() {
        }.getType();
        ErrorInfo<MeetingListItem> errorInfo = GsonUtil.fromJson(responseJson, objType);

        // If parsing gives null, or the reply has no result, the view gets null, just as it does
        // on error.
        MeetingListItem data = (null == errorInfo) ? null : errorInfo.result;
        listener.onFinish4MeetingInfoDetail(data);
    }

    @Override
    public void onFinish() {
    }
}
