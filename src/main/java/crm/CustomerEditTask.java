/*
 * Creates or updates a customer by sending the whole customer bean from the callback as JSON.
 * submit picks updateCustInfo or addCustInfo from its flag, serializes the bean with Gson,
 * rewrites the customerPhoto value through BitmapHelper.trimUploadPath, and posts the body.
 * onSuccess calls onEditSuccess without reading the response. onError only logs, and onFinish
 * calls onEditFinish.
 */
package crm;

import android.content.Context;

import app.common.BitmapHelper;
import app.crm.callback.CrmCustomerEditCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

import org.json.JSONObject;

/**
 * 新建客户的
 */

public class CustomerEditTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmCustomerEditCallback callback;

    public CustomerEditTask(Context context, CrmCustomerEditCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        // send always takes the add path, so an update has to call submit(true) directly.
        submit(false);
    }

    public void submit(boolean isEdit) {
        HttpRequest.RequestBuilder builder = null;
        if (isEdit) {
            //编辑客户
            builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=updateCustInfo");
        } else {
            // 新建客户
            builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=addCustInfo");
        }


        // The bean goes through Gson and back into an org.json object, so every field Gson
        // serializes becomes a body key without any per-field list here.
        JSONObject params = JsonUtils.parseJsonSafely(GsonUtil.toJson(callback.getCrmCustomerInfoBean()));

        // 头像
        JsonUtils.putSafely(params, "customerPhoto", BitmapHelper.trimUploadPath(params.optString("customerPhoto")));


        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);

        callback.onEditSuccess();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onEditFinish();
    }


}
