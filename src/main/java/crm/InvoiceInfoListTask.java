/*
 * Loads a page of invoice records for a customer. send posts customerId, page and pageSize to
 * getKqInvoiceInfoList. onSuccess parses a ListResponse of InvoiceInfo and passes its result,
 * while onError passes null; both go through onFinishByCrmInvoiceInfoList. onFinish is empty, so
 * that single callback method carries both outcomes.
 */
package crm;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.crm.callback.CrmInvoiceInfoListCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;
import response.ListResponse;

import crm.bean.InvoiceInfo;

public class InvoiceInfoListTask implements RequestCallback {
    public RequestSender request = null;
    public Context context;
    public CrmInvoiceInfoListCallback callback;

    public InvoiceInfoListTask(Context context, CrmInvoiceInfoListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        org.json.JSONObject params = new org.json.JSONObject();
        JsonUtils.putSafely(params, "customerId", callback.getCrmInvoiceInfoByCustomerId());
        JsonUtils.putSafely(params, "page", callback.getCrmInvoiceInfoPage());
        JsonUtils.putSafely(params, "pageSize", callback.getCrmInvoiceInfoPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=getKqInvoiceInfoList");
        builder.setBody(params.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // This null matches the null onSuccess passes for an unparsable body, so the callback
        // cannot tell a failed request from a failed parse.
        callback.onFinishByCrmInvoiceInfoList(null);
    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onSuccess(String response) {
        ListResponse<InvoiceInfo> itemRes = (ListResponse<InvoiceInfo>) GsonUtil.fromJson(response, new TypeToken<ListResponse<InvoiceInfo>>() {
        }.getType());
        // Unlike the detail tasks, the callback is called even when parsing fails, with null. A
        // parsed response whose result is null also gives null.
        callback.onFinishByCrmInvoiceInfoList(itemRes == null ? null : itemRes.result);
    }
}
