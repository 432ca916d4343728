/*
 * Deletes one customer on the server. send reads the id from getCustomerIdForDelete, posts it as
 * customerId to the delCustInfo method and logs the body. onSuccess calls onCusDelSuccess without
 * reading the response, onError only logs, and onFinish calls onCusDelFinish. The constructor
 * binds a DefaultRequestSender with this task as its callback target.
 */
package crm;

import android.content.Context;

import app.crm.callback.CrmCustomerDelCallback;
import app.log2.Logger;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import org.json.JSONObject;

/**
 * 删除
 */

public class CustomerDelTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmCustomerDelCallback callback;

    public CustomerDelTask(Context context, CrmCustomerDelCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The body key is the generic customerId even though the getter is delete-specific. The
        // value is fetched at send time.
        JsonUtils.putSafely(params, "customerId", callback.getCustomerIdForDelete());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=delCustInfo");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);

        callback.onCusDelSuccess();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onCusDelFinish();
    }


}
