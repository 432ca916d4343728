/*
 * Requests one page of shift rules and hands the parsed list to the callback. send reads page and
 * pageSize from the callback and posts them. The response then comes back through onSuccess or
 * onError from the DefaultRequestSender created in the constructor.
 */
package app.roster;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import app.mireto.WorkShift;
import app.schedule.AdjustBanciListCallback;
import app.util.GsonUtil;
import app.util.JsonUtils;
import http.HttpRequest;
import sender.DefaultRequestSender;

/**
 * 排班规则接口---获取班次规则信息列表
 */

public class BanciRuleListLoader implements RequestCallback{
    public Context context;
    public AdjustBanciListCallback view;
    public DefaultRequestSender httpRequest = null;

    public BanciRuleListLoader(Context context, AdjustBanciListCallback view) {
        this.context = context;
        this.view = view;
        httpRequest = new DefaultRequestSender(context, this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // A failure is reported as a null list, which is the same value the callback gets when
        // parsing gives no response.
        view.onFinish4AdjustBanciList(null);
    }

    @Override
    public void onSuccess(String jsonString) {
        // The anonymous TypeToken subclass keeps the full generic type ListResponse<WorkShift> at
        // run time, so the parser can build WorkShift items.
        ListResponse<WorkShift> response = GsonUtil.fromJson(jsonString, new TypeToken<ListResponse<WorkShift>>(){}.getType());
        // A null response gives null; otherwise result is passed on as it is, and may itself be
        // null.
        view.onFinish4AdjustBanciList(response == null? null : response.result);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void send() {
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putSafely(jsonObject, "page", view.getPage4AdjustBanciList());
        JsonUtils.putSafely(jsonObject, "pageSize", view.getPageSize4AdjustBanciList());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getBanciRuleList");
        builder.setBody(jsonObject.toString());
        httpRequest.send(builder);
    }
}
