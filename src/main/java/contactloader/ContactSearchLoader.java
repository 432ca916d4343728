package contactloader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import app.contact2.ContactSearchCallback;
import app.localization.LocalizedStrings;
import app.util.GsonUtil;
import app.util.JsonUtils;
import callback.RequestCallback;
import contact.ContactSearchItem;
import http.HttpRequest;
import response.ErrorInfo;
import response.ListResponse;
import sender.DefaultRequestSender;

/**
 * 通讯录搜索：按姓名在组织树下搜索人员与部门
 */
public class ContactSearchLoader implements RequestCallback {
    public Context context;
    public ContactSearchCallback callback;
    public DefaultRequestSender client;
    public boolean showHistory;

    public ContactSearchLoader(Context context, ContactSearchCallback callback, boolean showHistory) {
        this.context = context;
        this.callback = callback;
        this.showHistory = showHistory;
        this.client = new DefaultRequestSender(context, this);
    }

    public void load() {
        send();
    }

    @Override
    public void send() {
        JSONObject jsonObj = new JSONObject();
        JsonUtils.putSafely(jsonObj, "userName", callback.getUserName4ContactSearch());
        JsonUtils.putSafely(jsonObj, "struTreeCode", callback.getStruTreeCode4ContactSearch());
        if (showHistory) {
            JsonUtils.putSafely(jsonObj, "showLeave", "1");// 显示历史组织和已离任人员
        }
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=searchOrgAndStaff");
        builder.setBody(jsonObj.toString());
        client.send(builder);
    }

    @Override
    public void onSuccess(String result) {
        ListResponse<ContactSearchItem> response = (ListResponse<ContactSearchItem>) GsonUtil.fromJson(result,
                new TypeToken<ListResponse<ContactSearchItem>>() {
                }.getType());
        List<ContactSearchItem> items = response == null ? null : response.result;
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; i--) {
                ContactSearchItem item = items.get(i);
                if (!showHistory && "2".equals(item.getInUse())) {
                    items.remove(i);
                    continue;
                }
                // 分组头部：人员与部门分开显示
                if (TextUtils.isEmpty(item.getTip())) {
                    item.setTip(LocalizedStrings.translateValue("staff".equals(item.getType()) ? "人员" : "部门"));
                }
            }
        }
        callback.onFinish4ContactSearch(items);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        callback.onFinish4ContactSearch(null);
    }

    @Override
    public void onFinish() {
    }
}
