/*
 * Deletes one business record on the server, using the id the callback supplies. The constructor
 * binds a DefaultRequestSender with this task as its callback target. send builds a JSON body
 * holding only businessId and posts it to the delCustBusiness method. onSuccess reports deletion
 * without reading the response body, onError only logs, and onFinish tells the callback the
 * request has ended.
 */
package crm;

import android.content.Context;

import app.crm.callback.CrmBusinessDelCallback;
import app.log2.Logger;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import org.json.JSONObject;

/**
 * 移除业务机会
 */

public class BusinessDelTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmBusinessDelCallback callback;

    public BusinessDelTask(Context context, CrmBusinessDelCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The id is read from the callback when send runs, so it must be ready before send is
        // called.
        JsonUtils.putSafely(params, "businessId", callback.getBusinessId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=delCustBusiness");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);
        callback.onDelSuccess();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onDelFinish();
    }


}
