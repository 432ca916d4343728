/*
 * Creates or updates a contact from the fields the callback supplies. send copies every contact
 * field into a JSON body, picks the update or add method from the callback's edit flag, and posts
 * through the DefaultRequestSender bound in the constructor. onSuccess passes the raw response
 * text to the callback. onError only logs. onFinish calls the finish hook this callback type
 * shares with ContacterDelTask.
 */
package crm;

import android.content.Context;

import app.crm.callback.CrmContacterEditCallback;
import app.log2.Logger;
import app.util.JsonUtils;

import http.HttpRequest;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import org.json.JSONObject;

/**
 * 新建联系人的
 */

public class ContacterEditTask implements RequestCallback {

    public DefaultRequestSender request = null;
    public Context context;
    public CrmContacterEditCallback callback;

    public ContacterEditTask(Context context, CrmContacterEditCallback callback) {
        this.context = context;
        this.callback = callback;
        this.request = new DefaultRequestSender(context, this);
    }


    @Override
    public void send() {
        JSONObject params = new JSONObject();

        // contacterId is put in the body for adds as well as edits; only the method name in the
        // path tells the two apart.
        JsonUtils.putSafely(params, "contacterId", callback.getContacterId());
        JsonUtils.putSafely(params, "customerId", callback.getCustomerId());
        JsonUtils.putSafely(params, "customerName", callback.getCustomerName());
        JsonUtils.putSafely(params, "contacterName", callback.getContacterName());
        JsonUtils.putSafely(params, "contacterPost", callback.getContacterPost());
        JsonUtils.putSafely(params, "contacterMobilePhone", callback.getContacterMobilePhone());
        JsonUtils.putSafely(params, "contacterTel", callback.getContacterTel());
        JsonUtils.putSafely(params, "contacterSex", callback.getContacterSex());

        JsonUtils.putSafely(params, "contacterBirth", callback.getContacterBirth());
        JsonUtils.putSafely(params, "contacterFax", callback.getContacterFax());
        JsonUtils.putSafely(params, "contacterEmail", callback.getContacterEmail());
        JsonUtils.putSafely(params, "contacterDesc", callback.getContacterDesc());
        JsonUtils.putSafely(params, "mainContacterFlag", callback.getMainContacterFlag());

        JsonUtils.putSafely(params, "hobby", callback.getHobby());
        JsonUtils.putSafely(params, "relationship", callback.getRelationship());

        HttpRequest.RequestBuilder builder = null;

        // The edit flag only chooses the endpoint: true targets updateCustContacter and false
        // targets addCustContacter. The body is the same either way.
        if(callback.getIsEdit()){
            //编辑
            builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=updateCustContacter");
        }else{
            //添加
            builder = new HttpRequest.RequestBuilder("/AppServer/MobileInterface/ios.mb?method=addCustContacter");
        }
        builder.setBody(params.toString());
        // Unlike the sibling tasks, the body is not written to the debug log here.
        request.send(builder);
    }


    @Override
    public void onSuccess(String response) {
        Logger.debug("onCrmContactListSuccess = " + response);
        // The response is not parsed here, so the callback receives the raw JSON string and must
        // decode it itself.
        callback.onSuccess(response);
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
