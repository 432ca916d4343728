/*
 * Loads a department tree, from a per-URL cache when possible and from the server otherwise, and
 * hands the parsed department list to a ContactsView. load picks the endpoint into treeUrl, and
 * onSuccess reads that same field to choose the parser and the cache key. So treeUrl must be set
 * before any response or cached string reaches onSuccess. One endpoint goes through a separate
 * helper with its own callback; on error, that callback switches treeUrl to a fallback endpoint
 * and retries through the normal client.
 */
package app.org;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import app.callback.ContactsView;
import app.log2.Logger;
import app.transfer.TransferCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import model.OrgDeptBean;

import sender.DefaultRequestSender;

import org.json.JSONArray;
import org.json.JSONObject;

import store.OrgSelectionStore;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

import http.HttpError;

public class DeptListPresenter implements RequestCallback {
    public Context context;
    public ContactsView callback;
    public DefaultRequestSender client = null;
    /**
     * Endpoint of the current load. It is also the cache key and the switch between the two
     * parsing paths in onSuccess.
     */
    public String treeUrl;

    public DeptListPresenter(Context context, ContactsView callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        load(false);
    }

    public void load(final boolean ignoreCache) {
        // When the callback's value is not empty, it is used directly as the request URL. An empty
        // value falls back to the default tree endpoint.
        treeUrl = callback.getUserId();
        if (TextUtils.isEmpty(treeUrl)) {
            treeUrl = "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
        }
        // With a non-empty cache, the cached text is replayed through onSuccess and no request is
        // sent. load(true) skips this and always asks the server.
        if (!ignoreCache) {
            String cache = OrgSelectionStore.getCache(treeUrl);
            if (!TextUtils.isEmpty(cache)) {
                Logger.debug("loading cache....");
                onSuccess(cache);
                return;
            }
        }
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "type", "0");
        JsonUtils.putSafely(jsonObj, "isVirtual", "0");
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(treeUrl);
        builder.setBody(jsonObj.toString());
        // Every endpoint except the owned-org one goes through the shared client, whose replies
        // come back to this object's onSuccess and onError.
        if (!"/DorlevikPlatform/MobileInterface/ios.mb?method=getOwnedOrgByAuth".equals(treeUrl)) {
            client.send(builder);
        } else {
            HttpHelper.postWithCallback(context, builder, new TransferCallback() {
                @Override
                public void onSuccess(@NonNull String string) {
                    DeptListPresenter.this.onSuccess(string);
                }

                @Override
                public void onError(@NonNull ErrorInfo<HttpError> error) {
                    Logger.debug("通讯录新接口异常，转用旧接口. error = " + error.toString());
                    // Switching treeUrl here also makes onSuccess use the Gson path, and the
                    // fallback's cache key, for the retried or cached response.
                    treeUrl = "/DorlevikPlatform/MobileInterface/ios.mb?method=getBelongUnitTree";
                    if (!ignoreCache) {
                        String cache = OrgSelectionStore.getCache(treeUrl);
                        if (!TextUtils.isEmpty(cache)) {
                            Logger.debug("loading cache....");
                            DeptListPresenter.this.onSuccess(cache);
                            return;
                        }
                    }
                    JSONObject jsonObj = new JSONObject();
                    JsonUtils.putSafely(jsonObj, "type", "0");
                    JsonUtils.putSafely(jsonObj, "isVirtual", "0");
                    HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(treeUrl);
                    builder.setBody(jsonObj.toString());
                    client.send(builder);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    public void onSuccess(String string) {
        List<OrgDeptBean> result = null;
        // This endpoint's items are mapped by hand, with orgAlias becoming struName. A missing or
        // empty result array leaves result null.
        if ("/DorlevikPlatform/MobileInterface/ios.mb?method=getOwnedOrgByAuth".equals(treeUrl)) {
            JSONObject json = JsonUtils.parseJsonSafely(string);
            JSONArray dataArr = json.optJSONArray("result");
            if (dataArr != null && dataArr.length() > 0) {
                result = new ArrayList<>();
                for (int i = 0, l = dataArr.length(); i < l; i++) {
                    OrgDeptBean bean = new OrgDeptBean();
                    JSONObject obj = dataArr.optJSONObject(i);
                    bean.struId = obj.optString("struId");
                    bean.struName = obj.optString("orgAlias");
                    bean.parentStruId = obj.optString("parentStruId");
                    bean.struTreeCode = obj.optString("struTreeCode");
                    bean.inUse = obj.optString("inUse");
                    result.add(bean);
                }
            }
        } else {
            ListResponse<OrgDeptBean> response = (ListResponse<OrgDeptBean>) GsonUtil.fromJson(string, new TypeToken<ListResponse<OrgDeptBean>>() {
            }.getType());
            if (response != null && response.result != null) {
                result = new ArrayList<>();
                for (OrgDeptBean item : response.result) {
                    // Entries without a struId are dropped. If all are dropped, result is an empty
                    // list, which is passed on but not cached.
                    if (TextUtils.isEmpty(item.struId)) {
                        continue;
                    }
                    result.add(item);
                }
            }
        }
        // Only a non-empty result stores the raw response, so a failed or empty reply never
        // overwrites a useful cache entry.
        if (result != null && result.size() > 0) {
            OrgSelectionStore.putCache(treeUrl, string);
        }
        callback.onDeptsLoaded(result);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onDeptsLoaded(null);
    }
}
