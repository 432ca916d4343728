package understaffpresenter;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import callback.RequestCallback;
import http.HttpRequest;
import model.OrgTreeNode;
import response.ErrorInfo;
import response.ListResponse;
import sender.DefaultRequestSender;
import understaffview.UnderStaffListCallback;

/**
 * 我的下属列表（按页）
 */
public class UnderStaffListPresenter implements RequestCallback {
    public Context context;
    public UnderStaffListCallback callback;
    public DefaultRequestSender client;

    public UnderStaffListPresenter(Context context, UnderStaffListCallback callback) {
        this.context = context;
        this.callback = callback;
        this.client = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "page", String.valueOf(callback.getUnderStaffListPage()));
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getLeaderTree2");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String string) {
        ListResponse<OrgTreeNode> response = (ListResponse<OrgTreeNode>) GsonUtil.fromJson(string, new TypeToken<ListResponse<OrgTreeNode>>() {
        }.getType());
        callback.onUnderStaffListFinish(response == null ? null : response.result);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ErrorInfo error) {
        callback.onUnderStaffListFinish(null);
    }
}
