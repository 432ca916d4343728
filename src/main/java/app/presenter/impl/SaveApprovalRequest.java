/*
 * Saves an approval decision through saveWeTask. The task id, the isThrough value, a remark, the
 * attachment value and the target user ids and names all come from the SaveApprovalView. The raw
 * response string is passed to onSuccessBySaveApproval with no parsing and no emptiness check, so
 * the view has to interpret it, including empty text.
 */
package app.presenter.impl;

import android.content.Context;

import org.json.JSONObject;

import app.util.JsonUtils;
import app.view.SaveApprovalView;
import http.HttpRequest.RequestBuilder;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;

public class SaveApprovalRequest implements RequestCallback {
    public Context context;
    public SaveApprovalView listener;

    public DefaultRequestSender request = null;

    public SaveApprovalRequest(Context context, SaveApprovalView listener) {
        this.context = context;
        this.listener = listener;
        request = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        JSONObject params = new JSONObject();
        JsonUtils.putSafely(params, "taskId", listener.getApprovalTaskId());
        JsonUtils.putSafely(params, "isThrough", listener.getIsThrough());
        JsonUtils.putSafely(params, "remark", listener.getRemark());
        JsonUtils.putSafely(params, "hasAttach", listener.getHasAttach());
        // Target user ids and names travel as two separate fields, each sent as the view returns
        // it.
        JsonUtils.putSafely(params, "toUserIds", listener.getToUserIds());
        JsonUtils.putSafely(params, "toUserNames", listener.getToUserNames());
        RequestBuilder rb = new RequestBuilder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=saveWeTask");
        rb.setBody(params.toString());
        request.send(rb);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {

    }

    @Override
    public void onFinish() {
        listener.onFinishBySaveApproval();
    }

    @Override
    public void onSuccess(String response) {
        // Unlike the parsing presenters, this passes the response straight through, including a
        // null or empty string.
        listener.onSuccessBySaveApproval(response);
    }
}
