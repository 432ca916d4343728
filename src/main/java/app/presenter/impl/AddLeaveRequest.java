/*
 * Creates a leave application. send() takes the leaveTitle, leaveResult and fileIds values from
 * the view and turns each LeaveDate period into its own JSON object, then posts everything to
 * insertLeaveInfo. A reply that parses to a LeaveRecord goes to the view's onSuccessByAddLeave.
 * onFinish forwards to the view's leave-specific finish hook.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpRequest;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.AddLeaveView;
import callback.RequestCallback;
import sender.DefaultRequestSender;
import response.ErrorInfo;
import workflow.model.LeaveDate;
import workflow.model.LeaveRecord;

/**
 * [业务]创建请假
 *
 * @see AddLeaveView
 */
public class AddLeaveRequest implements RequestCallback {
    public AddLeaveView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public AddLeaveRequest(Context context, AddLeaveView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "leaveTitle", callback.getLeaveTitle());
        JsonUtils.putSafely(json, "leaveResult", callback.getLeaveResult());
        JsonUtils.putSafely(json, "fileIds", callback.getFileIds());

        // The list is iterated directly, so the view must return a non-null list; an empty list is
        // sent as "[]".
        List<LeaveDate> leaveDateList = callback.getLeaveDateList();
        JSONArray array = new JSONArray();
        for (LeaveDate bean : leaveDateList) {
            JSONObject obj = new JSONObject();
            JsonUtils.putSafely(obj, "leaveType", bean.getLeaveType());
            JsonUtils.putSafely(obj, "startTime", bean.getStartTime());
            JsonUtils.putSafely(obj, "endTime", bean.getEndTime());
            // The period's getLeaveDays value travels under the key totalDays, which is the name
            // this request body uses for it.
            JsonUtils.putSafely(obj, "totalDays", bean.getLeaveDays());
            array.put(obj);
        }
        // The array is stored as its JSON text, so leaveDateList reaches the server as a string
        // field, e.g. "[{\"leaveType\":...}]", not as a nested array.
        JsonUtils.putSafely(json, "leaveDateList", array.toString());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=insertLeaveInfo");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        ErrorInfo<LeaveRecord> result = GsonUtil.fromJson(response, new TypeToken<ErrorInfo<LeaveRecord>>() {
        }.getType());
        // If parsing fails or the result field is null, no success call is made; the view then
        // hears only through onFinishByAddLeave.
        if (result != null && result.result != null) {
            callback.onSuccessByAddLeave(result.result);
        }
    }

    @Override
    public void onFinish() {
        callback.onFinishByAddLeave();
    }
}
