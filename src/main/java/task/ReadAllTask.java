package task;

import android.content.Context;

import org.json.JSONObject;

import app.message.MessageItem;
import app.message.task.MsgTypeTask;
import app.util.JsonUtils;
import callback.MsgReadCallback;
import callback.RequestCallback;
import http.HttpRequest;
import response.ErrorInfo;
import sender.DefaultRequestSender;

/**
 * 把某一分类的消息全部设为已读
 */
public class ReadAllTask extends MsgTypeTask implements RequestCallback {

    public DefaultRequestSender request = null;

    public Context context;
    public MsgReadCallback callback;

    public ReadAllTask(Context context, MsgReadCallback callback) {
        this.context = context;
        this.callback = callback;

        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        String[] params = getTypeParams(callback.getMsgType());

        JSONObject jobj = new JSONObject();
        JsonUtils.putSafely(jobj, "subTypes", params[0]);
        JsonUtils.putSafely(jobj, "msgType", params[1]);
        JsonUtils.putSafely(jobj, "subType", params[2]);
        JsonUtils.putSafely(jobj, "state", MessageItem.State.READ.getValue());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByFkIdOrMsgIdAndState");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        callback.onReadAllResult(true);
    }

    @Override
    public void onError(ErrorInfo e) {
        callback.onReadAllResult(false);
    }
}
