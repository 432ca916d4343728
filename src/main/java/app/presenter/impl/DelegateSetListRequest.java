/*
 * Loads one page of delegate settings through getDelegateSetUpList, using the type, page and page
 * size the DelegateSetListView gives. The DefaultRequestSender created in the constructor calls
 * this object back. onSuccess parses the reply into a ListResponse of DelegateSetItem and passes
 * the list to onSuccessByGetSetList, and onFinish is relayed as onFinishByGetSetList.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.DelegateSetListView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.DelegateSetItem;

public class DelegateSetListRequest implements RequestCallback {
    public Context context;
    public DelegateSetListView listener;

    public DefaultRequestSender request = null;

    public DelegateSetListRequest(Context context, DelegateSetListView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "type", listener.getWFDelegateSetListType());
        // Paging values are sent as the view returns them at send time; this class keeps no page
        // counter of its own.
        JsonUtils.putSafely(params, "page", listener.getWFDelegateSetListPage());
        JsonUtils.putSafely(params, "pageSize", listener.getWFDelegateSetListPageSize());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=getDelegateSetUpList");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByGetSetList();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ListResponse<DelegateSetItem>>() {
        }.getType();
        ListResponse<DelegateSetItem> result = GsonUtil.fromJson(response, type);
        // A missing list is not reported as an empty one; the view simply gets no
        // onSuccessByGetSetList call.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccessByGetSetList(result.result);
    }
}
