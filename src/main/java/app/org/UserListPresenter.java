/*
 * Searches department users with one value taken from the callback and returns the matches as a
 * list of user beans. send posts that value under the userName key. onSuccess parses the reply
 * with Gson, and both success and error end in onUsersLoaded.
 */
package app.org;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.callback.OrgUserListView;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import java.util.List;

import user.UserBean;

import sender.DefaultRequestSender;

import org.json.JSONObject;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

public class UserListPresenter implements RequestCallback {
    public Context context;
    public OrgUserListView callback;
    public DefaultRequestSender client = null;

    public UserListPresenter(Context context, OrgUserListView callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        // The value comes from the callback's getStruId but is sent as the userName field of the
        // search.
        JsonUtils.putSafely(jsonObj, "userName", callback.getStruId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=searchDeptUsers");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        ListResponse<UserBean> response = (ListResponse<UserBean>) GsonUtil.fromJson(string, new TypeToken<ListResponse<UserBean>>() {
        }.getType());

        // null here means a failed parse, a missing result or a network error. An empty array
        // still arrives as an empty list.
        List<UserBean> list = null;
        if (response != null && response.result != null) {
            list = response.result;
        }
        callback.onUsersLoaded(list);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onUsersLoaded(null);
    }
}
