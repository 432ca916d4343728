/*
 * Creates a new workflow form task from what the user entered in an AddFormView. send collects the
 * process definition id, version, process type, title, content and attached file ids into a JSON
 * body and posts it. onSuccess parses the reply as an ErrorInfo envelope holding a TaskMessage and
 * hands that message to the view. A missing envelope or result goes through the class's own
 * onError and onFinish, and the latter forwards to view.onFinish.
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

import app.view.AddFormView;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

import workflow.model.TaskMessage;

public class InsertFormTaskRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public AddFormView view;

    public InsertFormTaskRequest(Context context, AddFormView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        JsonUtils.putSafely(resultsObj, "defProcessId", view.getDefProcessId());
        JsonUtils.putSafely(resultsObj, "version",     view.getVersion());
        JsonUtils.putSafely(resultsObj, "processType", view.getProcessType());
        JsonUtils.putSafely(resultsObj, "title",       view.getFormTitle());
        JsonUtils.putSafely(resultsObj, "content",     view.getContent());
        JsonUtils.putSafely(resultsObj, "fileIds",     view.getFileIds());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=insertWfFormTask");
        builder.setBody(resultsObj.toString());
        // Logs the exact body text that was just set on the builder.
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
        // The TypeToken keeps TaskMessage as the envelope's parameter so Gson fills result with a
        // typed message.
        Type type = new TypeToken<ErrorInfo<TaskMessage>>() {}.getType();
        ErrorInfo<TaskMessage> response = GsonUtil.fromJson(responseString, type);
        // Prints the whole parsed envelope, or null when parsing failed.
        Logger.debug("onCrmContactListSuccess: " + response);

        // Failure is tested first here; a null envelope and a null result both count.
        if (response == null || response.result == null) {
            ErrorInfo errorInfo = HttpHelper.createErrorResponse(this.context);
            this.onError(errorInfo);
            this.onFinish();
        } else {
            view.onSuccess(response.result);
        }

    }

}
