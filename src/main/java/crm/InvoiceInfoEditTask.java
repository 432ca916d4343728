/*
 * Adds or updates a customer's invoice record. send always puts customerId. If the callback
 * returns an invoice bean, send also copies the bean's fields and chooses between
 * insertKqInvoiceInfo and updateKqInvoiceInfo depending on whether invoiceId is present. The
 * outcome reaches the callback as a boolean: onSuccess passes true and onError passes false, while
 * onFinish does nothing.
 */
package crm;

import android.content.Context;
import android.text.TextUtils;

import app.util.DateUtils;
import app.crm.callback.CrmInvoiceInfoEditCallback;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;
import request.RequestSender;

import response.ErrorInfo;

public class InvoiceInfoEditTask implements RequestCallback {
    public RequestSender request = null;
    public Context context;
    public CrmInvoiceInfoEditCallback callback;

    public InvoiceInfoEditTask(Context context, CrmInvoiceInfoEditCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        org.json.JSONObject params = new org.json.JSONObject();
        JsonUtils.putSafely(params, "customerId", callback.getInvoiceInfoEditCustomerId());

        boolean isUpdate = false;
        // A null bean leaves isUpdate false, so the body holds only customerId and goes to the
        // insert method.
        if (callback.getCrmInvoiceInfoBean() != null) {
            // For example, an invoiceId of null or "" makes TextUtils.isEmpty true, isUpdate
            // false, and no invoiceId key is sent. An invoiceId of "17" makes isUpdate true and
            // adds invoiceId to the body.
            isUpdate = !TextUtils.isEmpty(callback.getCrmInvoiceInfoBean().invoiceId);

            if (isUpdate) {
                JsonUtils.putSafely(params, "invoiceId", callback.getCrmInvoiceInfoBean().invoiceId);
            }

            JsonUtils.putSafely(params, "accountName", callback.getCrmInvoiceInfoBean().accountName);
            JsonUtils.putSafely(params, "bankName", callback.getCrmInvoiceInfoBean().bankName);
            JsonUtils.putSafely(params, "account", callback.getCrmInvoiceInfoBean().account);
            JsonUtils.putSafely(params, "invoiceTitle", callback.getCrmInvoiceInfoBean().invoiceTitle);
            JsonUtils.putSafely(params, "taxpayerId", callback.getCrmInvoiceInfoBean().taxpayerId);
            JsonUtils.putSafely(params, "content", callback.getCrmInvoiceInfoBean().content);
            JsonUtils.putSafely(params, "type", callback.getCrmInvoiceInfoBean().type);
            // provideTime is the device clock at send time, not a value from the bean, so every
            // add or update carries a fresh time.
            JsonUtils.putSafely(params, "provideTime", DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            JsonUtils.putSafely(params, "remark", callback.getCrmInvoiceInfoBean().remark);
        }

        // The same isUpdate flag picks the endpoint, so the invoiceId key and the update method
        // always appear together.
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(isUpdate ?
                "/AppServer/MobileInterface/ios.mb?method=updateKqInvoiceInfo" : "/AppServer/MobileInterface/ios.mb?method=insertKqInvoiceInfo");
        builder.setBody(params.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        callback.onFinishByCrmInvoiceInfoEdit(false);
    }

    @Override
    public void onFinish() {

    }


    @Override
    public void onSuccess(String response) {
        callback.onFinishByCrmInvoiceInfoEdit(true);
    }
}
