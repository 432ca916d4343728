/*
 * Requests a paged leader tree from the server and hands the parsed list of org-tree nodes to a
 * LeaderCallback. start reads the page number from the callback and posts it as a JSON body
 * through the wrapper client. The client reports back through onSuccess or onError, and both end
 * in onUnderStaffListFinish.
 */
package app.attendance3;

import android.content.Context;

import app.http.ApiRequestWrapper;
import app.util.GsonUtil;
import app.util.JsonUtils;

import net.HttpRequest;

import com.google.gson.reflect.TypeToken;

import bean.OrgTreeNode;

import org.json.JSONObject;

import attendancecallback.LeaderCallback;

import request.RequestCallback;

import model.ListResponse;

import model.ErrorInfo;

public class LeaderTreeLoader implements RequestCallback {
    public Context context;
    public LeaderCallback callback;
    public ApiRequestWrapper client = null;

    public LeaderTreeLoader(Context context, LeaderCallback callback) {
        this.context = context;
        this.callback = callback;
        // The loader passes itself as the request callback, so the wrapper's responses arrive at
        // this object's onSuccess and onError.
        this.client = new ApiRequestWrapper(context, this);
    }

    @Override
    public void start() {
        JSONObject jsonObj = new JSONObject();
        // The page is sent as a string; for example, page 2 becomes "2".
        JsonUtils.putSafely(jsonObj, "page", String.valueOf(callback.getUnderStaffListPage()));

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getLeaderTree2");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        ListResponse<OrgTreeNode> response = (ListResponse<OrgTreeNode>) GsonUtil.fromJson(string, new TypeToken<ListResponse<OrgTreeNode>>() {
        }.getType());
        // A response that fails to parse or lacks a result list is reported as null, the same as a
        // network error.
        if (response != null && response.result != null) {
            callback.onUnderStaffListFinish(response.result);
        } else {
            callback.onUnderStaffListFinish(null);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onUnderStaffListFinish(null);
    }
}
