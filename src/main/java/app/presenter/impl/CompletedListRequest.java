package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import network.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.TitledItemListView;
import request.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkFlowProcess;
import flow.FlowRequestSender;

/**
 * [业务]完成列表请求处理
 *
 * @see TitledItemListView
 */
public class CompletedListRequest implements RequestCallback {
    public TitledItemListView callback;
    public Context context;
    public FlowRequestSender requestClient = null;

    public CompletedListRequest(Context context, TitledItemListView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new FlowRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "title", callback.getTitle());
        JsonUtils.putSafely(json, "page", callback.getPage());
        JsonUtils.putSafely(json, "pageSize", callback.getSearchKey());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyCompletedList");
        builder.setBody(json.toString());
        requestClient.execute(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        ListResponse<WorkFlowProcess> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkFlowProcess>>() {
        }.getType());
        if (result != null && result.result != null) {
            callback.onSuccess(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
