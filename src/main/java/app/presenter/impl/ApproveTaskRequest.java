/*
 * Submits an approval decision for a task and reports the server's message to an ApproveInfoView.
 * send reads the task id, pass flag, remark, attachment flag and chosen next approvers from the
 * view, builds a JSON body and posts it through a DefaultRequestSender that calls back into this
 * object. Errors go to view.onError. A success passes the reply's message text to
 * view.onApproveProcessTaskSuccess, and onFinish has no effect.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpRequest;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.ApproveInfoView;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import workflow.model.ApproveUser;

public class ApproveTaskRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public ApproveInfoView view;

    public ApproveTaskRequest(Context context, ApproveInfoView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "taskId",      view.getApproveTaskId());
        JsonUtils.putSafely(resultsObj, "isThrough",  view.isThrough());
        JsonUtils.putSafely(resultsObj, "remark",         view.getRemark());
        JsonUtils.putSafely(resultsObj, "hasAttach",  view.hasAttach());
        // detailParam is left out whenever the form id contains kq_complaint and sent as Gson text
        // otherwise; getFormId must not return null here.
        if (!view.getFormId().contains("kq_complaint")) {
            JsonUtils.putSafely(resultsObj, "detailParam", GsonUtil.toJson(view.getIntentJumpBean().getDetailBean()));
        }

        // 下一步审批人
        JSONArray approvePersonNextArr =  new JSONArray();
        // A null list sends an empty array instead of leaving out the key.
        List<ApproveUser> personList = view.getApproveUserList();
        if(null != personList ){
            for (ApproveUser apvUser : personList) {
                JSONObject actyUser_obj =  new JSONObject();
                // Only the userId and defActivityId of each chosen approver are sent.
                JsonUtils.putSafely(actyUser_obj, "userId",           apvUser.getUserId());
                JsonUtils.putSafely(actyUser_obj, "defActivityId",    apvUser.getDefActivityId());
                approvePersonNextArr.put(actyUser_obj);
            }
        }

        // The array is put in its string form, so approveUserList is a JSON string inside the
        // body, not a nested array.
        JsonUtils.putSafely(resultsObj, "approveUserList",     approvePersonNextArr.toString());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=approveProcessTask");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
        view.onError(error);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String responseString) {
        // Stays empty for an empty response, so the view is still told of success, with an empty
        // message.
        String message = "";

        if(!TextUtils.isEmpty(responseString)){
            JSONObject jsonObject = JsonUtils.parseJsonSafely(responseString);
            // optString returns an empty string when the meg key is absent.
            message = jsonObject.optString("meg");
        }

        view.onApproveProcessTaskSuccess(message);
    }

}
