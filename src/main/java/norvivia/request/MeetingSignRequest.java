/*
 * Sends a sign request for one meeting. send posts the meetingId from the MeetingSignView, and
 * onFinish4MeetingSign later receives true on success or false on error.
 */
package norvivia.request;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;

import http.HttpRequest.RequestBuilder;

import sender.DefaultRequestSender;

import views.MeetingSignView;

import callback.RequestCallback;

import response.ErrorInfo;

/**
 * 提交-工作会议-签字
 * 
 */
public class MeetingSignRequest implements RequestCallback {
    public Context context = null;
    public MeetingSignView listener = null;
    public DefaultRequestSender client = null;

    public MeetingSignRequest(Context context, MeetingSignView listener) {
        this.context = context;
        this.listener = listener;

        client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "meetingId", listener.getMeetingId4MeetingSign());

        String url = "/NorviVia/MobileInterface/ios.mb?method=updateMeetingSign";
        RequestBuilder builder = new RequestBuilder(url);
        builder.setBody(jobj.toString());

        client.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The failure carries no detail: the ErrorInfo is dropped and the view only sees false.
        listener.onFinish4MeetingSign(false);
    }

    @Override
    public void onSuccess(String responseJson) {
        // The response text is not read, so any reply that reaches onSuccess counts as a completed
        // sign.
        listener.onFinish4MeetingSign(true);
    }

    @Override
    public void onFinish() {
    }
}
