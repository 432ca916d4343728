/*
 * Creates or updates a shift rule from the form values the callback exposes, and reports success
 * as a boolean. A non-empty rule id selects the update endpoint and adds bcId to the body. A null
 * or empty id selects the insert endpoint. Both cases share the remaining fields, including the
 * unit id read from UserSession. The result comes back through onSuccess or onError from the
 * DefaultRequestSender built in the constructor.
 */
package app.roster;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import app.schedule.BanciRuleEditCallback;
import session.UserSession;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 排班规则接口---新增/修改班次规则信息
 */

public class BanciRuleSaver implements RequestCallback{
    public Context context;
    public BanciRuleEditCallback view;
    public DefaultRequestSender httpRequest = null;

    public BanciRuleSaver(Context context, BanciRuleEditCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Only the result is reported; the error detail is dropped, and so is any success payload.
        view.onFinish4WorkAdjustBanciEdit(false);
    }

    @Override
    public void onSuccess(String jsonString) {
        view.onFinish4WorkAdjustBanciEdit(true);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        String url;
        // Read once, so the branch choice and the bcId field use the same value.
        String banciId = view.getBanciId4WorkAdjustBanciEdit();
        if (!TextUtils.isEmpty(banciId)) {  // 编辑
            JsonUtils.putSafely(jsonObject, "bcId", banciId);
            url = "/NorviVia/MobileInterface/ios.mb?method=updateBanciRuleInfo";
        } else { // 新建
            url = "/NorviVia/MobileInterface/ios.mb?method=insertBanciRuleInfo";
        }
        // The unit id comes from UserSession rather than from the form, so both new and edited
        // rules carry the session's unit.
        JsonUtils.putSafely(jsonObject, "belongUnitStruId", UserSession.getInstance(context).getBelongUnitStruId());
        JsonUtils.putSafely(jsonObject, "banciName", view.getBanciName4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "startTime", view.getStartTime4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "endTime", view.getEndTime4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "workPlaceId", view.getWorkPlaceId4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "restTime", view.getRestTime4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "remark", view.getRemark4WorkAdjustBanciEdit());
        JsonUtils.putSafely(jsonObject, "bcColor", view.getBcColor4WorkAdjustBanciEdit());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
