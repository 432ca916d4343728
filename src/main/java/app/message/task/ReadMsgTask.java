package app.message.task;

import android.content.Context;

import app.util.JsonUtils;

import app.request.DefaultRequestSender;

import app.callback.RequestCallback;

import app.response.ErrorInfo;

import msg.ReadMsgCallback;

import app.http.HttpRequest;

import org.json.JSONObject;

public class ReadMsgTask implements RequestCallback {

    public DefaultRequestSender request = null;

    public Context context;
    public ReadMsgCallback callback;

    public ReadMsgTask(Context context, ReadMsgCallback callback) {
        this.context = context;
        this.callback = callback;

        // 生成请求
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void execute() {
        // 设置请求参数
        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "fkId", callback.getFkId());
        JsonUtils.putSafely(jobj, "msgId", callback.getMsgId());
        JsonUtils.putSafely(jobj, "receive", callback.getReceive());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByMsgfkId");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        callback.onReadFinish(true);
    }

    @Override
    public void onError(ErrorInfo e) {
        callback.onReadFinish(false);
    }

}
