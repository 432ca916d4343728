/*
 * Fetches one contract by the id from the callback. send posts contractId to the getContractInfo
 * method through the DefaultRequestSender created in the constructor. onSuccess decodes an
 * ErrorInfo wrapping a CustomerContract and forwards the result. onError only logs, and onFinish
 * calls onContractDetailFinish.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmContractDetailCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import crm.bean.CustomerContract;

import org.json.JSONObject;

/**
 * 合同详情
 */

public class ContractDetailTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmContractDetailCallback callback;

    public ContractDetailTask(Context context, CrmContractDetailCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // The id is read from the callback when send runs, not when the task is built.
        JsonUtils.putSafely(params, "contractId", callback.getContractId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getContractInfo");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);
        // The TypeToken subclass carries CustomerContract to Gson at runtime. When parsing returns
        // null or the result is null, onContractDetailSuccess is not called, so no contract
        // reaches the caller for that response.
        ErrorInfo res = (ErrorInfo) GsonUtil.fromJson(response, new TypeToken<ErrorInfo<CustomerContract>>() {
        }.getType());
        if (res != null && res.result != null) {
            this.callback.onContractDetailSuccess(((ErrorInfo<CustomerContract>) res).result);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onContractDetailFinish();
    }


}
