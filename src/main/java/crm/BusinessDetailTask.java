/*
 * Fetches one business record by the id the callback supplies and hands back the parsed result.
 * send posts a JSON body holding businessId to the getCustBusiness method through the
 * DefaultRequestSender built in the constructor. onSuccess parses the response into an ErrorInfo
 * wrapper carrying a CustomerBusiness and passes on its result. onError only logs, and onFinish
 * signals the end to the callback.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmBusinessDetailCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import crm.bean.CustomerBusiness;

import org.json.JSONObject;

/**
 * 商机详情
 */

public class BusinessDetailTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmBusinessDetailCallback callback;

    public BusinessDetailTask(Context context, CrmBusinessDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The id is read from the callback at send time, not when the task is built.
        JsonUtils.putSafely(params, "businessId", callback.getBusinessId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getCustBusiness");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);
        // The anonymous TypeToken subclass keeps CustomerBusiness as a runtime type argument, so
        // Gson can build the nested result. If parsing yields null or the result is null, the
        // callback's onSuccess is not called at all.
        ErrorInfo res = (ErrorInfo) GsonUtil.fromJson(response, new TypeToken<ErrorInfo<CustomerBusiness>>() {
        }.getType());
        if (res != null && res.result != null) {
            this.callback.onSuccess(((ErrorInfo<CustomerBusiness>) res).result);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }


}
