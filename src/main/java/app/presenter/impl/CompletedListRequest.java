/*
 * Loads one page of the user's completed workflow processes. send() posts title, page and pageSize
 * values read from the view to getMyCompletedList. onSuccess parses a ListResponse of
 * WorkFlowProcess and hands the list to the view. onFinish always forwards to the view's onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.TitledItemListView;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkFlowProcess;
import sender.DefaultRequestSender;

/**
 * [业务]完成列表请求处理
 *
 * @see TitledItemListView
 */
public class CompletedListRequest implements RequestCallback {
    public TitledItemListView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public CompletedListRequest(Context context, TitledItemListView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        // The title value comes from the view's getTitle and is sent alongside the paging values.
        JsonUtils.putSafely(json, "title", callback.getTitle());
        JsonUtils.putSafely(json, "page", callback.getPage());
        // The pageSize value is taken from the view's getSearchKey.
        JsonUtils.putSafely(json, "pageSize", callback.getSearchKey());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyCompletedList");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        // The TypeToken keeps the element type, so each list entry is built as a WorkFlowProcess.
        ListResponse<WorkFlowProcess> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkFlowProcess>>() {
        }.getType());
        // When parsing fails or the list is null, the view receives no onSuccess call, only
        // onFinish.
        if (result != null && result.result != null) {
            callback.onSuccess(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
