/*
 * Loads one page of delegated workflow tasks. The view's current type selects which list is
 * fetched. send() posts the page and pageSize values to the chosen method. onSuccess parses a
 * ListResponse of WorkFlowTask for the view, and onFinish forwards the finish call.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.DelegateSetView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.WorkFlowTask;

/**
 * [业务]转办列表请求
 *
 * @see DelegateSetView
 */
public class DelegateListRequest implements RequestCallback {
    public DelegateSetView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public DelegateListRequest(Context context, DelegateSetView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        // pageSize is filled from the view's getSearchKey, and page from getPage.
        JsonUtils.putSafely(json, "pageSize", callback.getSearchKey());
        JsonUtils.putSafely(json, "page", callback.getPage());
        String url;
        // Only curType 1 selects getWaitingDelegateList. Any other value, e.g. 0 or 2, falls
        // through to getDelegateList.
        if (callback.getCurType() == 1) {
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=getWaitingDelegateList";
        } else {
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=getDelegateList";
        }
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onSuccess(String response) {
        ListResponse<WorkFlowTask> result = GsonUtil.fromJson(response, new TypeToken<ListResponse<WorkFlowTask>>() {
        }.getType());
        // A null parse or a null list skips the view's onSuccess, so the view keeps whatever list
        // it already shows.
        if (result != null && result.result != null) {
            callback.onSuccess(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
