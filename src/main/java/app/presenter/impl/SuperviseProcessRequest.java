/*
 * Fetches one page of supervised workflow processes for a StateListView, filtered by values the
 * view holds. send maps the view's search type, page, search key, state and search text onto the
 * title, page, pageSize, state and otType keys of the JSON body. onSuccess parses a ListResponse
 * of WorkflowProcessInfo and passes its result list to the view. A parse that yields nothing
 * produces no view call from this class.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import http.HttpRequest;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.StateListView;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

import workflow.model.WorkflowProcessInfo;

public class SuperviseProcessRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public StateListView view;

    public SuperviseProcessRequest(Context context, StateListView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        // Body keys and getter names differ: title comes from getSearchType, pageSize from
        // getSearchKey and otType from getSearchText.
        JsonUtils.putSafely(resultsObj, "title",    view.getSearchType());
        JsonUtils.putSafely(resultsObj, "page",     view.getPage());
        JsonUtils.putSafely(resultsObj, "pageSize", view.getSearchKey());
        JsonUtils.putSafely(resultsObj, "state",    view.getState());
        JsonUtils.putSafely(resultsObj, "otType",   view.getSearchText());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getProcessWithSupervise");
        builder.setBody(resultsObj.toString());
        request.send(builder);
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
        // The TypeToken keeps WorkflowProcessInfo as the element type for Gson.
        Type type = new TypeToken<ListResponse<WorkflowProcessInfo>>() {}.getType();
        ListResponse<WorkflowProcessInfo> response = GsonUtil.fromJson(responseString, type);
        // A null response or null result makes no view call, so only onFinish, if called, reaches
        // the view.
        if (response != null && response.result != null) {
            view.onSuccess(response.result);
        }
    }
}
