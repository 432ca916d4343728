/*
 * Fetches one attendance complaint for display. send() posts the view's complaintId to
 * getKqComplaint. onSuccess parses a KqComplaintDetail and pushes the applicant, department,
 * photo, title and operation time into the view. It then hands over the per-entry data through
 * updateView. A reply that yields no detail is logged and converted into a generic error, followed
 * by an onFinish call.
 */
package app.presenter.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import http.HttpRequest;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.ComplaintDetailView;
import com.dorlevik.mobilefieldwork.http.HttpHelper;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.KqComplaintDetail;

/**
 * 描述：获取考勤申诉详情
 */
public class KqComplaintDetailRequest implements RequestCallback {
    public ComplaintDetailView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;

    public KqComplaintDetailRequest(Context context, ComplaintDetailView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
    }

    @Override
    public void send() {
        // Logs the id being requested, which links a later parse failure to its complaint.
        Logger.debug("complaintId: ", callback.getComplaintId());
        JSONObject json = new JSONObject();
        JsonUtils.putSafely(json, "complaintId", callback.getComplaintId());
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=getKqComplaint");
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        // The raw reply is logged before parsing, so a malformed body can be inspected when the
        // parse fails.
        Logger.debug(response);
        ErrorInfo<KqComplaintDetail> result = GsonUtil.fromJson(response, new TypeToken<ErrorInfo<KqComplaintDetail>>() {
        }.getType());
        if (result != null && result.result != null) {
            // Header fields are pushed one by one before updateView, so they are already set when
            // the per-entry data from getYcData arrives.
            callback.setApplyStaff(result.result.getApplyStaff());
            callback.setDeptName(result.result.getApplyStaffDeptName());
            callback.setUserPhoto(result.result.getUserPhoto());
            callback.setKqComplaintTitle(result.result.getTitle());
            callback.setOperatTime(result.result.getOperatTime());
            callback.updateView(result.result.getYcData());
        } else {
            Logger.debug("json parse is error.");
            // The default error is built from the context, and onFinish follows at once, so the
            // view still receives a finish call on a bad reply.
            onError(HttpHelper.createErrorResponse(context));
            onFinish();
        }
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
