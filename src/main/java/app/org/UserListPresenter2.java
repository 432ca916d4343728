/*
 * Loads the full user list, serving it from the selection store's cache when one is present, and
 * otherwise asking the server and caching the raw response. send uses the cache, while load(true)
 * always goes to the server. Every path ends in one call to onFinishForUserList.
 */
package app.org;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.callback.UserListCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import java.util.List;

import user.UserBean;

import sender.DefaultRequestSender;

import org.json.JSONObject;

import store.OrgSelectionStore;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

public class UserListPresenter2 implements RequestCallback {
    public Context context;
    public UserListCallback callback;
    public DefaultRequestSender client = null;

    public UserListPresenter2(Context context, UserListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        load(false);
    }

    public void load(final boolean ignoreCache) {
        if (!ignoreCache) {
            List<UserBean> list = OrgSelectionStore.getCachedUserList();
            // A cached list that is null or empty counts as a miss, so an empty cached reply
            // triggers a new request.
            if (list != null && list.size() > 0) {
                callback.onFinishForUserList(list);
                return;
            }
        }
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "type", "1");
        JsonUtils.putSafely(jsonObj, "page", "1");
        // Page 1 with a page size of 100000 asks for the whole list in one reply.
        JsonUtils.putSafely(jsonObj, "pageSize", "100000");
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=userReadList");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        ListResponse<UserBean> response = (ListResponse<UserBean>) GsonUtil.fromJson(string, new TypeToken<ListResponse<UserBean>>() {
        }.getType());
        if (response != null && response.result != null) {
            // The raw text is cached whenever a result list is present, even an empty one. Parse
            // failures and errors are not cached and report null.
            OrgSelectionStore.putUserListCache(string);
            callback.onFinishForUserList(response.result);
        } else {
            callback.onFinishForUserList(null);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onFinishForUserList(null);
    }
}
