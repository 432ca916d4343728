/*
 * Loads the candidate approvers for the next workflow step and groups them by node. send posts the
 * task id, the pass flag and the Gson text of the detail bean. onSuccess walks
 * result.nextWfactivityList, building one summary ApproveUser per node for the view and a list of
 * real users per node, stored in approvePersonGroups. Both are indexed by the node's position in
 * that array, so the view's node list and the map line up; callers read the map through
 * getApprovePersonGroups after onSuccess. A missing structure is reported through view.onError.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpRequest;

import app.log2.Logger;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.ApproveTaskView;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import workflow.model.ApproveUser;

/**
 * @desc: 下一步审批人，分组加载
 */
public class ApprovePersonListRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public ApproveTaskView      view;

    /**
     * Maps node index to the approvers of that node; onSuccess clears it each time, so it reflects
     * only the latest response.
     */
    public Map<Integer, List<ApproveUser>> approvePersonGroups = null;

    public ApprovePersonListRequest(Context context, ApproveTaskView view) {
        this.context = context;
        this.view = view;
        this.request = new DefaultRequestSender(this.context, this);
        this.approvePersonGroups = new HashMap<>();
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "taskId",          view.getApproveTaskId());
        JsonUtils.putSafely(resultsObj, "isThrough",      view.isThrough());
        // The detail bean is turned into Gson text and stored as one value, so detailParam arrives
        // as a JSON string inside the body.
        JsonUtils.putSafely(resultsObj, "detailParam",    GsonUtil.toJson(view.getIntentJumpBean().getDetailBean()));

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getApprovePersonList");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    public Map<Integer, List<ApproveUser>> getApprovePersonGroups() {
        return this.approvePersonGroups;
    }

    @Override
    public void onError(ErrorInfo error) {
        view.onError();
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }

    @Override
    public void onSuccess(String responseString) {
        // Clearing first stops groups from an earlier response from lingering when this one has
        // fewer nodes.
        approvePersonGroups.clear();

        JSONObject jsonObject = JsonUtils.parseJsonSafely(responseString);
        // Each step tolerates a null, so an unparsable body, a missing result object or a missing
        // nextWfactivityList all end in the same view.onError call.
        JSONObject resultObj = jsonObject == null ? null : jsonObject.optJSONObject("result");
        JSONArray nextWfactivityListArr = resultObj == null ? null : resultObj.optJSONArray("nextWfactivityList");
        if (nextWfactivityListArr == null) {
            view.onError();
            return;
        }
        // Holds one summary entry per node in array order; this list is what the view receives.
        List<ApproveUser> nodeList = new ArrayList<>();
        for (int groupId = 0; groupId < nextWfactivityListArr.length(); groupId++) {
            List<ApproveUser> approveUserList = new ArrayList<>();
            ApproveUser nodeBean = new ApproveUser();
            JSONObject nextWfactivityBean = nextWfactivityListArr.optJSONObject(groupId);
            String defActivityId          = nextWfactivityBean.optString("defActivityId");
            String activityName           = nextWfactivityBean.optString("activityName");
            String needAllcomplete        = nextWfactivityBean.optString("needAllcomplete");

            JSONArray approveUserListArr  = nextWfactivityBean.optJSONArray("approveUserList");

            nodeBean.setDefActivityId(defActivityId);
            nodeBean.setGroupName(activityName);
            nodeBean.setNeedAllcomplete(needAllcomplete);
            // Sets the node's own name, activity id and completion flag before its users are read,
            // so these do not depend on the user entries.
            nodeBean.setNoValue(false);

            // A missing approveUserList counts as empty, which leaves this node's group list
            // empty.
            for (int j = 0; approveUserListArr != null && j < approveUserListArr.length(); j++) {
                JSONObject personBeanObj = approveUserListArr.optJSONObject(j);
                String userId = personBeanObj.optString("userId");

                ApproveUser personBean = null;
                // The ALLUSERS marker gets a fresh bean that is tagged with the node fields below
                // but never added to approveUserList, so the group list holds only real users.
                if ("ALLUSERS".equals(userId)) {
                    personBean = new ApproveUser();
                    personBean.setUserId(userId);
                } else {
                    // Each real user overwrites the node's userId, so after the loop the summary
                    // carries the last one; for example, users A then B leave B.
                    nodeBean.setUserId(userId);
                    // Gson parses the whole entry, and a null result is neither added nor tagged.
                    personBean = GsonUtil.fromJson(personBeanObj.toString(), ApproveUser.class);

                    if (personBean != null) {
                        approveUserList.add(personBean);
                    }
                }

                // Node fields are copied onto each user, so a selected user carries its own
                // defActivityId, group index and group name.
                if (personBean != null) {
                    personBean.setDefActivityId(defActivityId);
                    personBean.setGroupId(groupId);
                    personBean.setGroupName(activityName);
                    personBean.setNeedAllcomplete(needAllcomplete);
                }
            }

            // A node with no real users, whether it had only ALLUSERS or no entries at all, gets
            // ALLUSERS as its summary id.
            if (TextUtils.isEmpty(nodeBean.getUserId())) {
                nodeBean.setUserId("ALLUSERS");
            }

            Logger.debug("nodeBean = " + nodeBean.toString());
            nodeList.add(nodeBean);
            // Keyed by groupId, the same index passed to setGroupId, so
            // getApprovePersonGroups().get(i) matches the i-th entry of nodeList.
            this.approvePersonGroups.put(groupId, approveUserList);
        }

        Logger.debug("nodeList.size() = " + nodeList.size());
        Logger.debug("nodeList = " + nodeList.toString());

        Logger.debug("mApproveGroupDatas.size() = " + this.approvePersonGroups.size());
        Logger.debug("mApproveGroupDatas = " + this.approvePersonGroups.toString());

        view.onSuccess(nodeList);
    }

}
