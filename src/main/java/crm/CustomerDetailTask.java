/*
 * Loads a customer's details by the id from the callback. send posts customerId to the
 * getCustInfoDetailV2 method. onSuccess parses an ErrorInfo wrapping a CustomerDetail and forwards
 * its result through onCusDetailSuccess. onError only logs, and onFinish calls onCusDetailFinish.
 * The sender is created in the constructor with this task as callback.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmCustomerDetailCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import crm.bean.CustomerDetail;

import org.json.JSONObject;

/**
 * 获取基本信息
 */

public class CustomerDetailTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmCustomerDetailCallback callback;

    public CustomerDetailTask(Context context, CrmCustomerDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The id is read from the callback at send time, so it must be set first.
        JsonUtils.putSafely(params, "customerId", callback.getCustomerId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getCustInfoDetailV2");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);
        // The TypeToken subclass keeps CustomerDetail at runtime for Gson. A null parse or a null
        // result skips onCusDetailSuccess entirely.
        ErrorInfo res = (ErrorInfo) GsonUtil.fromJson(response, new TypeToken<ErrorInfo<CustomerDetail>>() {
        }.getType());

        if (res != null && res.result != null) {
            this.callback.onCusDetailSuccess(((ErrorInfo<CustomerDetail>) res).result);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onCusDetailFinish();
    }


}
