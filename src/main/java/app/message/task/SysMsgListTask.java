/*
 * Builds the paged message-list query for one MsgType, posts it to getAllPageMpMessageOk and
 * parses the reply into CheckDutyItem rows for SysMsgListCallback. The callback supplies every
 * input: the type, optional extra config, state, paging, search text and source. For
 * WORKFLOW_UNREAD, the type's subTypes are first narrowed by filterSubTypes against the session's
 * message menu entries, using the static helpers addSubTypes and isEmpty. Success and failure both
 * end in onFinish4SysMsgList, with null on failure.
 */
package app.message.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.common.AppSessionManager;

import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import app.message.MessageItem.MsgType;

import response.ErrorInfo;

import response.ListResponse;

import app.msg.CheckDutyItem;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import msg.SysMsgListCallback;

import http.HttpRequest;

import org.json.JSONObject;

public class SysMsgListTask extends MsgTypeTask implements RequestCallback {

    public DefaultRequestSender request = null;

    public Context context;
    public SysMsgListCallback callback;

    public SysMsgListTask(Context context, SysMsgListCallback callback) {
        this.context = context;
        this.callback = callback;

        // 生成请求
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {

        // 消息类型
        MsgType msgType = callback.getMsgType4SysMsgList();

        // 设置参数
        JSONObject jobj = new JSONObject();
        // getTypeParams comes from MsgTypeTask; index 0 is sent as subTypes, 1 as msgType and 2 as
        // subType.
        String[] params = getTypeParams(msgType);
        String subTypes = params[0];
        if (msgType == MsgType.WORKFLOW_UNREAD) {
            subTypes = filterSubTypes(subTypes, AppSessionManager.Companion.getInstance().getSubMenuList(AppSessionManager.Companion.getMessageMenuKey()));
        }
        JsonUtils.putSafely(jobj, "subTypes", subTypes);
        JsonUtils.putSafely(jobj, "subType", params[2]);
        // SYS_MSG requests carry no msgType or msgTypes fields; every other type sends msgType,
        // with msgTypes as an empty string.
        if (msgType != MsgType.SYS_MSG) {
            JsonUtils.putSafely(jobj, "msgType", params[1]);
            JsonUtils.putSafely(jobj, "msgTypes", "");
        }

        // When set, the extra config is a JSON object whose keys are all copied into the request,
        // each value read with optString so numbers and booleans go out as strings.
        String additiveConfig = callback.getAdditiveConfig4SysMsgList();
        if (!TextUtils.isEmpty(additiveConfig)) {
            JSONObject addConfigObj = JsonUtils.parseJsonSafely(additiveConfig);
            Iterator<String> keys = addConfigObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JsonUtils.putSafely(jobj, key, addConfigObj.optString(key));
            }
        }

        JsonUtils.putSafely(jobj, "state", callback.getState4SysMsgList());
        JsonUtils.putSafely(jobj, "page", callback.getPage4SysMsgList());
        JsonUtils.putSafely(jobj, "pageSize", callback.getPageSize4SysMsgList());
        JsonUtils.putSafely(jobj, "char1", callback.getSearchKey4SysMsgList());
        JsonUtils.putSafely(jobj, "msgSource", callback.getMsgSource4SysMsgList());

        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getAllPageMpMessageOk");
        requestBuilder.setBody(jobj.toString());
        request.send(requestBuilder);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String result) {
        // 解析结果
        ListResponse<CheckDutyItem> execResults = GsonUtil.fromJson(result, new TypeToken<ListResponse<CheckDutyItem>>() {
        }.getType());
        // A reply that parses to null yields a null list, the same signal that onError sends.
        callback.onFinish4SysMsgList(execResults != null ? execResults.result : null);
    }

    @Override
    public void onError(ErrorInfo e) {
        callback.onFinish4SysMsgList(null);
    }

    /**
     * Splits a comma list into trimmed, non-empty entries and adds them to the set; for " a, ,b"
     * it adds "a" and "b". A null or empty list adds nothing.
     */
    public static void addSubTypes(Set<String> blockedSubTypes, String subTypes) {
        if (isEmpty(subTypes)) {
            return;
        }
        String[] subTypeArray = subTypes.split(",");
        for (String subType : subTypeArray) {
            String value = subType.trim();
            if (!isEmpty(value)) {
                blockedSubTypes.add(value);
            }
        }
    }

    /**
     * 排除附加配置类型为message的菜单项中列出的子类型；若全部被排除则返回原值。
     */
    public static String filterSubTypes(String subTypes, ArrayList<UserMenuBean> maybeCommons) {
        if (isEmpty(subTypes) || maybeCommons == null || maybeCommons.isEmpty()) {
            return subTypes;
        }

        // Only menu entries whose additiveConfig parses to an object with type "message" add to
        // the blocked set; null entries and entries without config are skipped.
        Set<String> blockedSubTypes = new HashSet<>();
        for (UserMenuBean maybeCommon : maybeCommons) {
            if (maybeCommon == null || isEmpty(maybeCommon.additiveConfig)) {
                continue;
            }
            JSONObject additiveConfig = JsonUtils.parseJsonSafely(maybeCommon.additiveConfig);
            if (additiveConfig == null || !"message".equals(additiveConfig.optString("type"))) {
                continue;
            }
            addSubTypes(blockedSubTypes, additiveConfig.optString("subTypes"));
        }
        // When nothing is blocked, the input comes back untouched, without trimming.
        if (blockedSubTypes.isEmpty()) {
            return subTypes;
        }

        // Kept entries are trimmed, blank ones are dropped and the rest are joined with commas, so
        // "a, b,c" with "b" blocked gives "a,c".
        StringBuilder filteredSubTypes = new StringBuilder();
        String[] subTypeArray = subTypes.split(",");
        for (String subType : subTypeArray) {
            String value = subType.trim();
            if (isEmpty(value) || blockedSubTypes.contains(value)) {
                continue;
            }
            if (filteredSubTypes.length() > 0) {
                filteredSubTypes.append(",");
            }
            filteredSubTypes.append(value);
        }
        return TextUtils.isEmpty(filteredSubTypes) ? subTypes : filteredSubTypes.toString();
    }

    /**
     * Only null and zero length count as empty; a string of spaces does not, which is why the
     * callers above trim before checking.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

}
