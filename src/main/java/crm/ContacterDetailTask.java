/*
 * Fetches the details of one contact by id and returns the parsed object. The DefaultRequestSender
 * is built in the constructor with this task as its callback target. send posts contacterId to the
 * getCustContacter method. onSuccess decodes the body as an ErrorInfo wrapping a CustomerContacter
 * and hands the result to the callback. onError only logs, and onFinish reports the end.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmContactDetailCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import crm.bean.CustomerContacter;

import org.json.JSONObject;

/**
 * 联系人详细详情
 */

public class ContacterDetailTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmContactDetailCallback callback;

    public ContacterDetailTask(Context context, CrmContactDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The id is read from the callback at send time.
        JsonUtils.putSafely(params, "contacterId", callback.getContacterId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getCustContacter");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);

        // The TypeToken subclass preserves CustomerContacter as the runtime type argument for
        // Gson. A null parse or a null result means onContactDetailSuccess is not called for this
        // response.
        ErrorInfo res = (ErrorInfo) GsonUtil.fromJson(response, new TypeToken<ErrorInfo<CustomerContacter>>() {
        }.getType());
        if (res != null && res.result != null) {
            this.callback.onContactDetailSuccess(((ErrorInfo<CustomerContacter>) res).result);
        }

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onContactDetailFinish();
    }


}
