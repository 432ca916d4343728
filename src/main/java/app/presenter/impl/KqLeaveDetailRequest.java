/*
 * Fetches one leave application for display. send() posts the view's leaveId to getKqLeaveInfo.
 * onSuccess parses a LeaveDetail and copies each of its fields into the matching view setter, then
 * passes the whole object to the view's onSuccess. A reply that yields no detail is logged via
 * logMessage, turned into a generic error, and followed by onFinish.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.LeaveDetailView;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import callback.RequestCallback;
import sender.DefaultRequestSender;
import response.ErrorInfo;
import workflow.model.LeaveDetail;

/**
 * 描述：考勤请假详情请假
 */
public class KqLeaveDetailRequest implements RequestCallback {
    public LeaveDetailView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public KqLeaveDetailRequest(Context context, LeaveDetailView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "leaveId", callback.getLeaveId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqLeaveInfo");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        // The TypeToken keeps the generic argument, so Gson builds ErrorInfo<LeaveDetail> rather
        // than a raw ErrorInfo.
        ErrorInfo<LeaveDetail> result = GsonUtil.fromJson(response, new TypeToken<ErrorInfo<LeaveDetail>>() {
        }.getType());
        if (result != null && result.result != null) {
            callback.setApplyStaffName(result.result.applyStaffName);
            callback.setApplyStaffDeptName(result.result.applyStaffDeptName);
            callback.setStartTime(result.result.startTime);
            callback.setEndTime(result.result.endTime);
            callback.setTotalDays(result.result.totalDays);
            callback.setLeaveType(result.result.leaveType);
            callback.setApplyTime(result.result.applyTime);
            // The setter named for the leave result receives the detail's leaveTitle field.
            callback.setLeaveResult(result.result.leaveTitle);
            callback.setFileList(result.result.fileList);
            callback.setApplyStaffPhoto(result.result.applyStaffPhoto);
            // The individual setters run first, so the view has all its display fields before
            // onSuccess delivers the complete record.
            callback.onSuccess(result.result);
        } else {
            logMessage("json parse is error.");
            onError(HttpHelper.createErrorResponse(context));
            // Calling onFinish here gives the view its finish call even when the reply could not
            // be used.
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public final void logMessage(String msg) {
    }
}
