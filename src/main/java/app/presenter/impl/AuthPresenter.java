package app.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.AuthView;
import callback.RequestCallback;
import http.HttpRequest.RequestBuilder;
import response.ErrorInfo;
import sender.DefaultRequestSender;

/**
 * 注册-校验手机验证码
 */
public class AuthPresenter implements RequestCallback {
    public Context context;
    public AuthView listener;

    public DefaultRequestSender request = null;

    public AuthPresenter(Context context, AuthView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    public void authenticate() {
        send();
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "mobile", listener.getMobile());
        JsonUtils.putSafely(params, "authCode", listener.getAuthCode());
        RequestBuilder rb = new RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=checkRegisterCode");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onSuccess(String result) {
        listener.onAuthResult(true);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Toast.makeText(context, errorInfo.meg, Toast.LENGTH_SHORT).show();
        listener.onAuthResult(false);
    }

    @Override
    public void onFinish() {
    }
}
