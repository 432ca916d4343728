package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import network.HttpRequest;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.TitledGroupListView;

import executor.ApproveRequestExecutorTwo;

import api.RequestCallback;

import entity.ErrorInfo;
import entity.ListResponse;

import workflow.model.WorkItemInfo2;

public class MyCcListRequest implements RequestCallback {
    public ApproveRequestExecutorTwo request= null;
    public Context              context;
    public TitledGroupListView view;

    public MyCcListRequest(Context context, TitledGroupListView view) {
        this.context = context;
        this.view    = view;
        this.request = new ApproveRequestExecutorTwo(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "title",    view.getTitle());
        JsonUtils.putSafely(resultsObj, "page",     view.getPage());
        JsonUtils.putSafely(resultsObj, "pageSize", view.getSearchKey());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getMyCcList");
        builder.setBody(resultsObj.toString());
        request.execute(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }

    @Override
    public void onSuccess(String responseString) {
        Type type = new TypeToken<ListResponse<WorkItemInfo2>>() {}.getType();
        ListResponse<WorkItemInfo2> response = GsonUtil.fromJsonByType(responseString, type);
        if (response != null && response.result != null) {
            view.onSuccess(response.result);
        }
    }
}
