/*
 * Loads one page of contacts for a customer. send reads the user id, customer id, page and page
 * size from the callback, posts them to the getCustContacterList method and logs the body.
 * onSuccess parses a ListResponse of CustomerContacter and passes its result list to the callback.
 * onError only logs, and onFinish reports the end to the callback.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmContactListCallback;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;
import response.ListResponse;

import crm.bean.CustomerContacter;

import org.json.JSONObject;

/**
 * 联系人列表
 */

public class ContactListTask implements RequestCallback {

    public RequestSender request = null;
    public Context context;
    public CrmContactListCallback callback;

    public ContactListTask(Context context, CrmContactListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "userId", callback.getCrmContactListUserId());
        JsonUtils.putSafely(params, "customerId", callback.getCrmContactListCustomerId());
        // Paging values are read on every send, so the same task can fetch another page once the
        // callback's page value has changed.
        JsonUtils.putSafely(params, "page", callback.getCrmContactListPage());
        JsonUtils.putSafely(params, "pageSize", callback.getCrmContactListPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getCustContacterList");
        builder.setBody(params.toString());
        request.send(builder);
        Logger.debug("startHttpRequest = " + params.toString());
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);

        // The TypeToken keeps the element type CustomerContacter at runtime for Gson. When parsing
        // returns null or result is null, onCrmContactListSuccess is skipped, so the caller gets
        // no list for that response.
        ListResponse<CustomerContacter> itemRes = (ListResponse<CustomerContacter>) GsonUtil.fromJson(response, new TypeToken<ListResponse<CustomerContacter>>() {
        }.getType());

        if (itemRes != null && itemRes.result != null) {
            this.callback.onCrmContactListSuccess(((ListResponse<CustomerContacter>) itemRes).result);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        Logger.debug("onError = " + errorInfo.toString());
    }

    @Override
    public void onFinish() {
        callback.onCrmContactListFinish();
    }


}
