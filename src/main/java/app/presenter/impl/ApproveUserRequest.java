/*
 * Fetches the approvers of one process, identified by processId, and hands them to the
 * ApproveUserView grouped by activity name. The response is parsed into a ListResponse of
 * TaskInfo. onSuccess clears the shared approversByActivity map, then appends each TaskInfo to the
 * list for its activity, so entries keep the server's order within each group. The same map
 * instance is passed to the view and is reused on the next reply.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.ApproveUserView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import response.ListResponse;
import workflow.model.TaskInfo;

public class ApproveUserRequest implements RequestCallback {
    public Context context;
    public ApproveUserView listener;

    public DefaultRequestSender request = null;
    // approvers grouped by activity name
    public Map<String, List<TaskInfo>> approversByActivity = null;

    public ApproveUserRequest(Context context, ApproveUserView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
        // The map is created once and then cleared on each reply rather than replaced, so a
        // reference the view holds is rewritten by later replies.
        approversByActivity = new HashMap<String, List<TaskInfo>>();
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "processId", listener.getProcessId());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=queryApproveUserByProcessId");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByApproveUser();
    }

    @Override
    public void onSuccess(String response) {
        Type type = new TypeToken<ListResponse<TaskInfo>>() {
        }.getType();
        ListResponse<TaskInfo> result = GsonUtil.fromJson(response, type);
        // Clearing happens before the null check, so a failed or empty reply also empties any
        // earlier grouping, but the view is not notified in that case.
        approversByActivity.clear();
        if (result == null || result.result == null) {
            return;
        }

        for (int i = 0; i < result.result.size(); i++) {
            String activityName = result.result.get(i).getActivityName();
            // Example: activities A, B, A yield A -> [first, third] and B -> [second]. A null
            // activity name becomes its own key, which HashMap allows.
            List<TaskInfo> approvers = approversByActivity.get(activityName);
            if (approvers == null) {
                approvers = new ArrayList<TaskInfo>();
            }
            approvers.add(result.result.get(i));
            // Putting back an existing list changes nothing; the put is needed so that a newly
            // created list gets stored.
            approversByActivity.put(activityName, approvers);
        }
        listener.onSuccessByApproveUser(approversByActivity);
    }
}
