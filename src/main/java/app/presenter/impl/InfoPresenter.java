package app.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.InfoView;
import callback.RequestCallback;
import http.HttpRequest.RequestBuilder;
import response.ErrorInfo;
import sender.DefaultRequestSender;

/**
 * 注册-提交注册信息
 */
public class InfoPresenter implements RequestCallback {
    public Context context;
    public InfoView listener;

    public DefaultRequestSender request = null;

    public InfoPresenter(Context context, InfoView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    public void submit() {
        send();
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "mobile", listener.getMobile());
        JsonUtils.putSafely(params, "password", listener.getAuthCode());
        JsonUtils.putSafely(params, "company", listener.getCompany());
        RequestBuilder rb = new RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=register");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onSuccess(String result) {
        listener.onInfoResult(true);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Toast.makeText(context, errorInfo.meg, Toast.LENGTH_SHORT).show();
        listener.onInfoResult(false);
    }

    @Override
    public void onFinish() {
    }
}
