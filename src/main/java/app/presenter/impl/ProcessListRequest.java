/*
 * Loads a page of process definitions for one form through getProcessList, sending the formId,
 * page and pageSize that the WorkFlowProcessListView provides. It sends through a
 * ProcessListSender, built in the constructor with this object as its callback, rather than a
 * DefaultRequestSender. The reply is parsed into a ListResponse of ProcessDefinitionBean, and only
 * a present list reaches the view's onSuccess.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.WorkFlowProcessListView;
import http.HttpRequest.RequestBuilder;
import callback.RequestCallback;
import workflow.ProcessListSender;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.ProcessDefinitionBean;

public class ProcessListRequest implements RequestCallback {
    public Context context;
    public WorkFlowProcessListView listener;

    public ProcessListSender request = null;

    public ProcessListRequest(Context context, WorkFlowProcessListView listener) {
        this.context = context;
        this.listener = listener;
        request = new ProcessListSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // All three values are read from the view at send time; this class keeps no paging state.
        JsonUtils.putSafely(params, "formId", listener.getWorkFlowProcessListFormId());
        JsonUtils.putSafely(params, "page", listener.getWorkFlowProcessListPage());
        JsonUtils.putSafely(params, "pageSize", listener.getWorkFlowProcessListPageSize());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getProcessList");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ListResponse<ProcessDefinitionBean>>() {
        }.getType();
        ListResponse<ProcessDefinitionBean> result = GsonUtil.fromJson(response, type);
        // A null parse or missing list ends here, so the view receives only onFinish for this
        // request.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccess(result.result);
    }
}
