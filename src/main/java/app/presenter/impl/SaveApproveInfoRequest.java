/*
 * Loads the saved approval information for one task and delivers it to an ApproveInfoView. send
 * posts only the task id. onSuccess parses the body as an ErrorInfo envelope whose result is an
 * ApproveSaveInfo and hands it to view.onSaveApproveInfoSuccess. Errors reach the view through
 * onError, while onFinish does nothing in this class.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import http.HttpRequest;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.ApproveInfoView;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import workflow.model.ApproveSaveInfo;

/**
 * @desc : 填写审批意见
 */
public class SaveApproveInfoRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public ApproveInfoView view;

    public SaveApproveInfoRequest(Context context, ApproveInfoView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "taskId", view.getApproveTaskId());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getSaveApproveInfo");
        builder.setBody(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
        // Passes the error object through unchanged, including the generic one built in onSuccess.
        this.view.onError(error);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String responseString) {
        // The TypeToken keeps ApproveSaveInfo as the envelope's parameter so Gson fills result
        // with a typed object.
        Type type = new TypeToken<ErrorInfo<ApproveSaveInfo>>() {}.getType();
        ErrorInfo<ApproveSaveInfo> response = GsonUtil.fromJson(responseString, type);
        if (response != null && response.result != null) {
            this.view.onSaveApproveInfoSuccess(response.result);
        } else {
            // A missing envelope or result becomes a generic HttpHelper error delivered to
            // view.onError; the following onFinish call has no effect here.
            ErrorInfo errorInfo = HttpHelper.createErrorResponse(this.context);
            this.onError(errorInfo);
            this.onFinish();
        }
    }

}
