/*
 * Creates or updates a task delegation for a process, depending on the SetDelegateView's current
 * mode. send fills the same fields in both cases. A getCurModelType of 0 calls
 * insertWfTaskDelegate, and any other value calls updateWfTaskDelegateInfo and also adds the
 * delegateId. onSuccess reads the mode again when the reply arrives: mode 0 hands the raw response
 * to onSuccessByAddSetDelegate, and other modes parse an ErrorInfo of DelegateSetItem for
 * onSuccessByEditSetDelegate.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.SetDelegateView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.DelegateSetItem;

public class SaveDelegateRequest implements RequestCallback {
    public Context context;
    public SetDelegateView listener;

    public DefaultRequestSender request = null;

    public SaveDelegateRequest(Context context, SetDelegateView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "packageId", listener.getPackageId());
        JsonUtils.putSafely(params, "defProcessId", listener.getDefProcessId());
        JsonUtils.putSafely(params, "processName", listener.getProcessName());
        JsonUtils.putSafely(params, "startTime", listener.getStartTime());
        JsonUtils.putSafely(params, "endTime", listener.getEndTime());
        JsonUtils.putSafely(params, "toUserId", listener.getToUserId());
        JsonUtils.putSafely(params, "toUserName", listener.getToUserName());
        JsonUtils.putSafely(params, "description", listener.getDescription());
        JsonUtils.putSafely(params, "type", listener.getType());

        String method = "insertWfTaskDelegate";
        // Example: mode 0 posts to method=insertWfTaskDelegate with no delegateId; mode 1 or -1
        // posts to updateWfTaskDelegateInfo and includes it.
        if (listener.getCurModelType() != 0) {
            method = "updateWfTaskDelegateInfo";
            JsonUtils.putSafely(params, "delegateId", listener.getDelegateId());
        }
        // The method name is appended to the query string, so the path and body differ only by the
        // chosen method and the delegateId.
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=" + method);
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null response ends here in both modes, before any handler runs.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        // The mode is read from the view again, so it must not change between send and the reply,
        // or the response goes to the other handler.
        if (listener.getCurModelType() == 0) {
            listener.onSuccessByAddSetDelegate(response);
            return;
        }

        // Only the edit path parses the response; the add path passes it on as text.
        Type type = new TypeToken<ErrorInfo<DelegateSetItem>>() {
        }.getType();
        ErrorInfo<DelegateSetItem> result = GsonUtil.fromJson(response, type);
        listener.onSuccessByEditSetDelegate(result.result);
    }
}
