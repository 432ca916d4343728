/*
 * Loads one page of process categories for delegation. send() posts the page and page size from
 * the view's process-type getters to getProcessTypeList. onSuccess parses a ListResponse of
 * OrganType and hands the list to onSuccessByProcessType. onFinish forwards to
 * onFinishByProcessType, so these calls stay apart from the view's other requests.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.DelegateProcessTypeView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.OrganType;

/**
 * [业务]流程类别列表请求
 */
public class ProcessTypeListRequest implements RequestCallback {
    public DelegateProcessTypeView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public ProcessTypeListRequest(Context context, DelegateProcessTypeView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        // Paging values come from getters specific to this list, so paging here does not move
        // other lists on the same view.
        JsonUtils.putSafely(json, "page", callback.getWFDelegateProcessTypePage());
        JsonUtils.putSafely(json, "pageSize", callback.getWFDelegateProcessTypePageSize());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getProcessTypeList");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        ListResponse<OrganType> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<OrganType>>() {
        }.getType());
        // Without a parsed list, the view gets no success call and hears only through
        // onFinishByProcessType.
        if (result != null && result.result != null) {
            callback.onSuccessByProcessType(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinishByProcessType();
    }
}
