/*
 * Removes one file relation by the relatetoId the callback supplies, posting it to
 * deleteOaRelatetoInfo through the DefaultRequestSender bound in the constructor. The outcome
 * reaches the callback only as a boolean through onFinishByCrmRelateFileDel. onSuccess passes true
 * and ignores the response text, onError passes false, and onFinish is empty.
 */
package crm;

import android.content.Context;

import app.crm.callback.CrmRelateFileDelCallback;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

public class RelateFileDelTask implements RequestCallback {
    public RequestSender request = null;
    public Context context;
    public CrmRelateFileDelCallback callback;

    public RelateFileDelTask(Context context, CrmRelateFileDelCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        org.json.JSONObject params = new org.json.JSONObject();
        // The id is read from the callback at send time.
        JsonUtils.putSafely(params, "relatetoId", callback.getCrmRelateFileDelRelatetoId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=deleteOaRelatetoInfo");
        builder.setBody(params.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        callback.onFinishByCrmRelateFileDel(false);
    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onSuccess(String response) {
        callback.onFinishByCrmRelateFileDel(true);
    }
}
