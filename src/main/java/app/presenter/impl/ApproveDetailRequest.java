/*
 * Requests the approval flow detail for one process and hands the parsed list to an
 * ApproveDetailListView. The constructor builds a DefaultRequestSender with this object as its
 * callback. send posts a JSON body, and the sender's results come back through onSuccess, onError
 * and onFinish. The view supplies the process id when sending and later receives either the
 * TaskApproveDetail list or, when the body yields no list, only its finish call.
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

import app.view.ApproveDetailListView;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

import sender.DefaultRequestSender;

import callback.RequestCallback;

import response.ErrorInfo;
import response.ListResponse;

import workflow.model.TaskApproveDetail;

/**
 * @desc: 审批流转过程逻辑
 */
public class ApproveDetailRequest implements RequestCallback {
    /**
     * Created in the constructor with this object as callback; send relies on it being set.
     */
    public DefaultRequestSender request= null;
    public Context              context;
    public ApproveDetailListView view;

    public ApproveDetailRequest(Context context, ApproveDetailListView view) {
        this.context = context;
        this.view    = view;
        this.request = new DefaultRequestSender(this.context, this);
    }

    //----------------------------------------------------------------------------------------------
    /**
     * 发送
     */
    @Override
    public void send() {
        Logger.debug("processId: " + view.getProcessId());

        JSONObject resultsObj = new JSONObject();
        // The body carries only the process id, read from the view when send runs, so the view
        // must hold it before send is called.
        JsonUtils.putSafely(resultsObj, "processId", view.getProcessId());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getTaskPrcoessDetail");
        builder.setBody(resultsObj.toString());
        this.request.send(builder);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void onFinish() {
        this.view.onApproveDetailListFinish();;
    }

    @Override
    public void onSuccess(String responseString) {
        // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
        // builds TaskApproveDetail items instead of untyped maps.
        Type type = new TypeToken<ListResponse<TaskApproveDetail>>() {}.getType();
        ListResponse<TaskApproveDetail> response = GsonUtil.fromJson(responseString, type);
        // A null response or a null result, as when the body cannot be parsed, falls through to
        // the else branch.
        if (response != null && response.result != null) {
            Logger.debug("datas.size() = " + response.result.size());
            Logger.debug("datas = " + response.result.toString());

            this.view.onApproveDetailListSuccess(response.result);
        } else {
            // On this path the class makes a generic error and calls its own onError and onFinish.
            // onError has an empty body, so the visible effect is the view's finish call.
            ErrorInfo errorInfo = HttpHelper.createErrorResponse(this.context);
            this.onError(errorInfo);
            this.onFinish();
        }
    }
}
