/*
 * Loads one page of workflow forms. send() posts the page and page size read from the view to
 * getFormList. onSuccess parses a ListResponse of WorkFlowFormListBean and passes its list to the
 * view. onFinish forwards to the view.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.WorkFlowFormListView;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkFlowFormListBean;
import sender.DefaultRequestSender;

/**
 * [业务]表单列表列表请求；
 *
 * @see WorkFlowFormListView
 */
public class FormListRequest implements RequestCallback {
    public WorkFlowFormListView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public FormListRequest(Context context, WorkFlowFormListView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        // Page and page size come from form-list-specific getters on the view, so this paging is
        // independent of other lists.
        JsonUtils.putSafely(json, "page", callback.getWorkFlowFormListPage());
        JsonUtils.putSafely(json, "pageSize", callback.getWorkFlowFormListPageSize());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getFormList");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        ListResponse<WorkFlowFormListBean> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkFlowFormListBean>>() {
        }.getType());
        // Only the wrapper is null-checked, so a reply without a result field passes null to the
        // view's onSuccess, and the view must accept a null list.
        if (result != null) {
            callback.onSuccess(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
