/*
 * Posts fkId, msgIds and state to the readMegByFkIdOrMsgIdAndState method and reports only success
 * or failure back through LoadingCallback.setLoading.
 */
package app.message.task;

import android.content.Context;

import app.util.JsonUtils;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import msg.LoadingCallback;

import http.HttpRequest;

import org.json.JSONObject;

public class ReadByFkIdTask implements RequestCallback {

    public DefaultRequestSender request = null;

    public Context context;
    public LoadingCallback callback;

    public ReadByFkIdTask(Context context, LoadingCallback callback) {
        this.context = context;
        this.callback = callback;

        // 生成请求
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // 设置请求参数
        JSONObject jobj = new JSONObject();
        // The fields are filled from the getters as named here: fkId from getPageTitle, msgIds
        // from getTag and state from getSource, so an implementing callback must return the
        // request values from these methods.
        JsonUtils.putSafely(jobj, "fkId", callback.getPageTitle());
        JsonUtils.putSafely(jobj, "msgIds", callback.getTag());
        JsonUtils.putSafely(jobj, "state", callback.getSource());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=readMegByFkIdOrMsgIdAndState");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        // The response body is not read; true marks success, and onError passes false.
        callback.setLoading(true);
    }

    @Override
    public void onError(ErrorInfo e) {
        callback.setLoading(false);
    }

}
