/*
 * Submits a leave-cancellation record to the insertKqCancel method and passes the parsed
 * LeaveCancelApply back to the LeaveCancelView. send reads the leave and applicant ids from the
 * view, then turns each LeaveDate the view returns into a JSON object and collects them in an
 * array, which is sent as a string field. When the view reports isClickCancleBtn, the request
 * describes a whole cancellation: the top-level totalDays and each entry's totalDays become "0",
 * and start and end times are left out. The DefaultRequestSender built in the constructor delivers
 * replies to onSuccess and onFinish here.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.LeaveCancelView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.LeaveCancelApply;
import workflow.model.LeaveDate;

public class AddLeaveCancelRequest implements RequestCallback {
    public Context context;
    public LeaveCancelView listener;

    public DefaultRequestSender request = null;

    public AddLeaveCancelRequest(Context context, LeaveCancelView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "leaveId", listener.getLeaveId());
        JsonUtils.putSafely(params, "applyStaffId", listener.getApplyStaffId());
        // Example: with isClickCancleBtn true, totalDays is the string "0" whatever getTotalDays
        // returns; with it false, the view's value is sent.
        JsonUtils.putSafely(params, "totalDays", listener.isClickCancleBtn() ? "0" : listener.getTotalDays());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=insertKqCancel");

        // An empty list from the view gives an empty array, so kqLeaveDateStr is sent as "[]".
        List<LeaveDate> kqLeaveDateStrs = listener.getKqLeaveDateStr();
        JSONArray array = new JSONArray();
        for(LeaveDate leaveDate : kqLeaveDateStrs) {
            JSONObject object = new JSONObject();
            // Times are sent only for a partial cancellation; a full cancellation sends only leave
            // type, zero days and leave id for each entry.
            if (!listener.isClickCancleBtn()) {
                JsonUtils.putSafely(object, "startTime", leaveDate.getStartTime());
                JsonUtils.putSafely(object, "endTime", leaveDate.getEndTime());
            }
            JsonUtils.putSafely(object, "leaveType", leaveDate.getLeaveType());
            JsonUtils.putSafely(object, "totalDays", listener.isClickCancleBtn() ? "0" : leaveDate.getLeaveDays());
            JsonUtils.putSafely(object, "leaveId", leaveDate.getLeaveId());
            array.put(object);
        }
        // The array is stored as its string form, so kqLeaveDateStr is a JSON-encoded string
        // inside the body rather than a nested array.
        JsonUtils.putSafely(params, "kqLeaveDateStr", array.toString());

        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByAddLeaveCance();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ErrorInfo<LeaveCancelApply>>() {
        }.getType();
        ErrorInfo<LeaveCancelApply> result = GsonUtil.fromJson(response, type);
        // A reply that does not parse, or that has no result, ends here without calling
        // onSuccessByAddLeaveCance.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccessByAddLeaveCance(result.result);
    }
}
