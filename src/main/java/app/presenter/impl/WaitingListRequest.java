/*
 * Loads a page of the user's waiting workflow tasks from getMyWaitingList, filtered by the title
 * the TitledListView gives, and passes the parsed WorkflowTask list to the view's onSuccess. The
 * DefaultRequestSender created in the constructor calls this object back, and the finish callback
 * is relayed to the view's onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.TitledListView;
import http.HttpRequest.RequestBuilder;
import callback.RequestCallback;
import sender.DefaultRequestSender;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkflowTask;

public class WaitingListRequest implements RequestCallback {
    public Context context;
    public TitledListView listener;

    public DefaultRequestSender request = null;

    public WaitingListRequest(Context context, TitledListView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "title", listener.getTitle());
        // Page values are read from the view on every send; this class stores no paging state
        // between calls.
        JsonUtils.putSafely(params, "page", listener.getPage());
        JsonUtils.putSafely(params, "pageSize", listener.getSearchKey());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getMyWaitingList");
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
        Type type = new TypeToken<ListResponse<WorkflowTask>>() {
        }.getType();
        ListResponse<WorkflowTask> result = GsonUtil.fromJson(response, type);
        // A null parse or missing list gives no onSuccess call, so an empty page is only reported
        // when the server sends an empty list.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccess(result.result);
    }
}
