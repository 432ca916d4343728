/*
 * Loads a page of leave-cancellation records from getKqCancelList, using the page and page size
 * the LeaveCancelListView supplies, and passes the parsed LeaveRecord2 list to the view. The
 * DefaultRequestSender created in the constructor holds this object as its callback and delivers
 * the reply to onSuccess and onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.LeaveCancelListView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.LeaveRecord2;

public class LeaveCancelListRequest implements RequestCallback {
    public Context context;
    public LeaveCancelListView listener;

    public DefaultRequestSender request = null;

    public LeaveCancelListRequest(Context context, LeaveCancelListView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        // Page and page size are read from the view on each send; this class stores neither.
        JsonUtils.putSafely(params, "page", listener.getWFLeaveCancelListPage());
        JsonUtils.putSafely(params, "pageSize", listener.getWFLeaveCancelListPageSize());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getKqCancelList");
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
        Type type = new TypeToken<ListResponse<LeaveRecord2>>() {
        }.getType();
        ListResponse<LeaveRecord2> result = GsonUtil.fromJson(response, type);
        // When parsing fails or the list is absent, the view's onSuccess is not called, so it
        // keeps whatever list it already shows.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccess(result.result);
    }
}
