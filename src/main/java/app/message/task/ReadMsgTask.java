/*
 * Posts fkId, msgId and receive to the readMegByMsgfkId method and reports only success or failure
 * back through RefreshCallback.setRefreshing.
 */
package app.message.task;

import android.content.Context;

import app.util.JsonUtils;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import msg.RefreshCallback;

import http.HttpRequest;

import org.json.JSONObject;

public class ReadMsgTask implements RequestCallback {

    public DefaultRequestSender request = null;

    public Context context;
    public RefreshCallback callback;

    public ReadMsgTask(Context context, RefreshCallback callback) {
        this.context = context;
        this.callback = callback;

        // 生成请求
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // 设置请求参数
        JSONObject jobj = new JSONObject();
        // The fields come from the getters as named: fkId from getPageNo, msgId from getPageSize
        // and receive from getKeyword, so an implementing callback must return the request values
        // there.
        JsonUtils.putSafely(jobj, "fkId", callback.getPageNo());
        JsonUtils.putSafely(jobj, "msgId", callback.getPageSize());
        JsonUtils.putSafely(jobj, "receive", callback.getKeyword());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByMsgfkId");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        // The response text is not read; true marks success, and onError passes false.
        callback.setRefreshing(true);
    }

    @Override
    public void onError(ErrorInfo e) {
        callback.setRefreshing(false);
    }

}
