/*
 * Fetches the users of one org structure and returns them as a list of user beans. send takes the
 * structure id from the callback and posts it. onSuccess parses the response with Gson into a list
 * response, and every outcome ends in onContactsListFinish.
 */
package app.org;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import app.callback.ContactsListCallback;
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

public class ContactsLoader implements RequestCallback {
    public Context context;
    public ContactsListCallback callback;
    public DefaultRequestSender client = null;

    public ContactsLoader(Context context, ContactsListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        // The id is read from the callback at send time, so each call to send uses the callback's
        // current value.
        JsonUtils.putSafely(jsonObj, "struId", callback.getContactsListByStruId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getUserListByStruId");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        ListResponse<UserBean> response = (ListResponse<UserBean>) GsonUtil.fromJson(string, new TypeToken<ListResponse<UserBean>>() {
        }.getType());

        // list stays null when parsing fails, when the result field is missing, or on error. An
        // empty result array still arrives as an empty list, so callers can tell no users apart
        // from a failed load.
        List<UserBean> list = null;
        if (response != null && response.result != null) {
            list = response.result;
        }
        callback.onContactsListFinish(list);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onContactsListFinish(null);
    }
}
