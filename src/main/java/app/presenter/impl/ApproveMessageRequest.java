/*
 * Sends a message about pending approval tasks to a target user and reports back to a ContactView.
 * send reads the user id, task ids, content, email and wechat values from the view into a JSON
 * body and posts it through a DefaultRequestSender that calls back into this object. A non-empty
 * response string goes to the view unchanged, and onFinish forwards to the view's own finish hook.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import http.HttpRequest;

import app.util.JsonUtils;

import app.view.ContactView;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;

public class ApproveMessageRequest implements RequestCallback {
    public DefaultRequestSender request= null;
    public Context              context;
    public ContactView          view;

    public ApproveMessageRequest(Context context, ContactView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    @Override
    public void send() {
        JSONObject resultsObj = new JSONObject();
        // Every value is read from the view when send runs, so the view must hold the recipient,
        // tasks and text before send is called.
        JsonUtils.putSafely(resultsObj, "userId",   view.getTargetUserId());
        JsonUtils.putSafely(resultsObj, "taskIds",  view.getTaskIds());
        JsonUtils.putSafely(resultsObj, "content",  view.getContent());
        JsonUtils.putSafely(resultsObj, "email",    view.getEmail());
        JsonUtils.putSafely(resultsObj, "wechat",   view.getWechat());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=sendMsgToApprove");
        builder.setBody(resultsObj.toString());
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
        // TextUtils.isEmpty treats null and "" alike, so neither reaches view.onSuccess.
        if (!TextUtils.isEmpty(responseString)) {
            view.onSuccess(responseString);
        }
    }
}
