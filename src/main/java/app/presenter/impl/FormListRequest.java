package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import network.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.WorkFlowFormListView;
import request.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkFlowFormListBean;
import flow.FormRequestSender;

/**
 * [业务]表单列表列表请求；
 *
 * @see WorkFlowFormListView
 */
public class FormListRequest implements RequestCallback {
    public WorkFlowFormListView callback;
    public Context context;
    public FormRequestSender requestClient = null;

    public FormListRequest(Context context, WorkFlowFormListView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new FormRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "page", callback.getWorkFlowFormListPage());
        JsonUtils.putSafely(json, "pageSize", callback.getWorkFlowFormListPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getFormList");
        builder.setBody(json.toString());
        requestClient.execute(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        ListResponse<WorkFlowFormListBean> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkFlowFormListBean>>() {
        }.getType());
        callback.onSuccess(result.result);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
