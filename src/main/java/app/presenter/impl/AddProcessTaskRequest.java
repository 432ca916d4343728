/*
 * Starts a workflow process task through the insertProcessTaskAndRunTask method. It uses the
 * package, process definition, version, business key, title and form URL that the
 * AddProcessTaskView supplies. Unlike most presenters in this package, it sends through an
 * AddProcessTaskSender, created in the constructor with this object as its callback. The reply is
 * parsed into an ErrorInfo wrapping a WorkflowTaskBean, and only a non-null result is forwarded to
 * onSuccessByAddProcessTask. The finish callback is relayed separately as
 * onFinishByAddProcessTask.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.AddProcessTaskView;
import http.HttpRequest.RequestBuilder;
import callback.RequestCallback;
import workflow.AddProcessTaskSender;
import response.ErrorInfo;
import workflow.model.WorkflowTaskBean;

public class AddProcessTaskRequest implements RequestCallback {
    public Context context;
    public AddProcessTaskView listener;

    public AddProcessTaskSender request = null;

    public AddProcessTaskRequest(Context context, AddProcessTaskView listener) {
        this.context = context;
        this.listener = listener;
        request = new AddProcessTaskSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "packageId", listener.getPackageId());
        JsonUtils.putSafely(params, "defProcessId", listener.getDefProcessId());
        JsonUtils.putSafely(params, "version", listener.getVersion());
        JsonUtils.putSafely(params, "businessKey", listener.getBusinessKey());
        // The view's getLeaveTitle value is what goes out as the title field.
        JsonUtils.putSafely(params, "title", listener.getLeaveTitle());
        JsonUtils.putSafely(params, "formUrl", listener.getFormUrl());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=insertProcessTaskAndRunTask");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishByAddProcessTask();
    }

    @Override
    public void onSuccess(String response) {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // build a WorkflowTaskBean for result instead of a generic map.
        Type type = new TypeToken<ErrorInfo<WorkflowTaskBean>>() {
        }.getType();
        ErrorInfo<WorkflowTaskBean> result = GsonUtil.fromJson(response, type);
        // A failed parse or a missing result leaves the view without an onSuccessByAddProcessTask
        // call.
        if (result == null || result.result == null) {
            return;
        }

        listener.onSuccessByAddProcessTask(result.result);
    }
}
