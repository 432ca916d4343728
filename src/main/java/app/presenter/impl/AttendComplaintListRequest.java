/*
 * Fetches one page of attendance complaint records for a KqComplaintListView. send posts the page
 * number and page size taken from the view. onSuccess parses the body with Gson as a ListResponse
 * of AttendanceComplaintBean and hands the result list to the view. When the body yields no list,
 * the class calls its own onError and onFinish so the view still gets its finish call.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import http.HttpRequest;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.KqComplaintListView;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

import workflow.model.AttendanceComplaintBean;

/**
 * @desc : 考勤投诉列表
 */
public class AttendComplaintListRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public KqComplaintListView view;

    public AttendComplaintListRequest(Context context, KqComplaintListView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    /**
     * 发送
     */
    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        // Both paging values are read from the view when send runs, so the view must hold the
        // wanted page before send is called.
        JsonUtils.putSafely(resultsObj, "page",     this.view.getPage());
        JsonUtils.putSafely(resultsObj, "pageSize", this.view.getWFAttendComplaintPageSize());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqycList");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onFinish() {
        this.view.onFinish();
    }

    @Override
    public void onSuccess(String responseString) {
        // The TypeToken keeps AttendanceComplaintBean as the element type so Gson builds typed
        // items.
        Type type = new TypeToken<ListResponse<AttendanceComplaintBean>>() {}.getType();
        ListResponse<AttendanceComplaintBean> response = GsonUtil.fromJson(responseString, type);
        if (response != null && response.result != null) {
            this.view.onSuccess(response.result);
        } else {
            // onError has an empty body, so on this path only the following onFinish reaches the
            // view.
            ErrorInfo errorInfo = HttpHelper.createErrorResponse(this.context);
            this.onError(errorInfo);
            this.onFinish();
        }
    }

}
