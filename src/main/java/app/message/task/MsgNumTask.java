/*
 * Sends the user's id to the server's home message count method and hands the raw reply back
 * through MsgNumCallback, which both supplies the request input and receives the result.
 */
package app.message.task;

import android.content.Context;

import app.util.JsonUtils;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import msg.MsgNumCallback;

import http.HttpRequest;

import org.json.JSONObject;

public class MsgNumTask implements RequestCallback {

    /**
     * Built in the constructor with this task as its callback, so the sender's results arrive in
     * onSuccess and onError below.
     */
    public DefaultRequestSender request = null;

    public Context context;
    public MsgNumCallback callback;

    public MsgNumTask(Context context, MsgNumCallback callback) {
        this.context = context;
        this.callback = callback;

        // 生成请求
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // 设置请求参数
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "userId", callback.getUserId4MsgNumMsg());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMobileHomeMessageNum");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        // The response string is passed on unparsed, so the caller does its own parsing.
        callback.onFinish4MsgNumMsg(result);
    }

    @Override
    public void onError(ErrorInfo e) {
        // A failed request is reported as a null result, so the callback must treat null as
        // failure.
        callback.onFinish4MsgNumMsg(null);
    }

}
