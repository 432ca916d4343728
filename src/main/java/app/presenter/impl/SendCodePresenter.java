package app.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.SendCodeView;
import callback.RequestCallback;
import http.HttpRequest.RequestBuilder;
import response.ErrorInfo;
import sender.DefaultRequestSender;

/**
 * 注册-发送手机验证码
 */
public class SendCodePresenter implements RequestCallback {
    public Context context;
    public SendCodeView listener;

    public DefaultRequestSender request = null;

    public SendCodePresenter(Context context, SendCodeView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    public void sendCode() {
        send();
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "mobile", listener.getPhone());
        RequestBuilder rb = new RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=sendRegisterCode");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onSuccess(String result) {
        listener.onSendCodeResult(true);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Toast.makeText(context, errorInfo.meg, Toast.LENGTH_SHORT).show();
        listener.onSendCodeResult(false);
    }

    @Override
    public void onFinish() {
    }
}
