/*
 * Loads the detail of one workflow form by its business key and fills an ApplyFormView with it.
 * send posts the business key. onSuccess parses the body as an ErrorInfo envelope whose result
 * field holds a ProcessRecord, copies its applicant name, department, photo, title, content,
 * operation time and file list into the view one setter at a time, then passes the whole record to
 * view.onSuccess. A body that yields no record leads to the class's own onError and onFinish
 * calls.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import http.HttpRequest;

import app.log2.Logger;

import app.util.GsonUtil;
import app.util.JsonUtils;

import app.view.ApplyFormView;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import workflow.model.ProcessRecord;

public class FormInfoRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context             context;
    public ApplyFormView       view;

    public FormInfoRequest(Context context, ApplyFormView view) {
        this.context = context;
        this.view   = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "businessKey",   view.getBusinessKey());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getWfFormInfo");
        builder.setBody(resultsObj.toString());
        // Logs the same JSON text that was set as the body.
        Logger.debug(resultsObj.toString());
        request.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onFinish() {
        view.onFinish();
    }

    @Override
    public void onSuccess(String responseString) {
        Logger.debug(responseString);
        // ErrorInfo serves here as a generic envelope; the TypeToken keeps its ProcessRecord
        // parameter so Gson fills result with a typed record.
        Type type = new TypeToken<ErrorInfo<ProcessRecord>>() {}.getType();
        ErrorInfo<ProcessRecord> response = GsonUtil.fromJson(responseString, type);
        if (response != null && response.result != null) {
            // The setters run before view.onSuccess, so the view's fields are already filled when
            // it receives the record.
            view.setApplyUserName(response.result.getApplyUserName());
            view.setApplyUserDeptName(response.result.getApplyUserDeptName());
            view.setApplyUserPhoto(response.result.getApplyUserPhoto());
            view.setFormTitle(response.result.getTitle());
            view.setContent(response.result.getContent());
            view.setOperatTime(response.result.getOperatTime());
            view.setFileList(response.result.getFileList());
            view.onSuccess(response.result);

        } else {
            Logger.debug("json parse is error.");
            // onError has an empty body, so on this path only the following onFinish call reaches
            // the view.
            ErrorInfo errorInfo = HttpHelper.createErrorResponse(this.context);
            this.onError(errorInfo);
            this.onFinish();
        }
    }

}
