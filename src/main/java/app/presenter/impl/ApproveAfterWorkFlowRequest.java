/*
 * Runs once a workflow approval ends and tells the attendance backend to update the matching
 * record. send() picks the record type by checking whether the view's form id contains one of the
 * strings in the work_flow_approval_value resource array. For each type it builds a body keyed by
 * the record id and chooses the matching update URL. For complaint and overtime forms, it also
 * packs per-item details from the detail bean. Forms that match no type, or whose detail bean is
 * null, skip the request and report success to the view at once.
 */
package app.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpRequest;
import app.log2.Logger;
import app.util.GsonUtil;
import app.util.JsonUtils;
import app.view.ApproveInfoView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.AttendanceComplaintBean;
import workflow.model.ComplaintRecord;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFOverTimeDetailBeiAnBean;

/**
 * 描述：工作流程结束后的考勤请求
 */
public class ApproveAfterWorkFlowRequest implements RequestCallback {
    public ApproveInfoView callback;
    public Context context;
    public DefaultRequestSender requestClient = null;
    /**
     * Loaded once in the constructor. send() indexes it from 0 to 4, so the resource array needs
     * at least five entries.
     */
    public String[] approvalValues;

    public ApproveAfterWorkFlowRequest(Context context, ApproveInfoView callback) {
        this.context = context;
        this.callback = callback;
        this.requestClient = new DefaultRequestSender(context, this);
        approvalValues = context.getResources().getStringArray(R.array.work_flow_approval_value);
    }

    @Override
    public void send() {
        JSONObject json = new JSONObject();
        Logger.debug(callback.getFormId());
        String url = "";
        // Checks run in the fixed order 0, 3, 2, 1, 4 and use contains, so the first entry that is
        // a substring of the form id wins, and later branches are never tried.
        if (callback.getFormId().contains(approvalValues[0])) {//note 出差申请
            JsonUtils.putSafely(json, "tripId", callback.getBeiAnTypeId());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqTripStatusAfterWorkFlow";
        } else if (callback.getFormId().contains(approvalValues[3])) {//note 撤销申请
            JsonUtils.putSafely(json, "clearId", callback.getBeiAnTypeId());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqCancelStatusAfterWorkFlow";
        } else if (callback.getFormId().contains(approvalValues[2])) {//note 请假申请
            JsonUtils.putSafely(json, "leaveId", callback.getBeiAnTypeId());
            url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqLeaveStatusAfterWorkFlow";
        } else if (callback.getFormId().contains(approvalValues[1])) {//note 考勤申诉
            // The detail bean must be a ComplaintRecord for this form type, otherwise the cast
            // throws ClassCastException.
            ComplaintRecord resultObj = (ComplaintRecord) callback.getIntentJumpBean().getDetailBean();
            if (resultObj != null) {
                //note 一:将说有申诉的考勤信息拼成jsonArray数组
                JSONArray jsonArray = new JSONArray();
                JsonUtils.putSafely(json, "complaintId", callback.getBeiAnTypeId());
                // Emits one JSON object per complained attendance entry, keyed by countId.
                for (AttendanceComplaintBean bean : resultObj.kqComplaintBeanArrayList) {
                    //note 如果考勤状态、请假状态、请假类型打卡状态有一个未被修改，传递默认值
                    String kqStatusBeiAnType = "1";
                    if (!TextUtils.isEmpty(bean.getKqStatusBeiAnType())) {
                        kqStatusBeiAnType = bean.getKqStatusBeiAnType();
                    }
                    String qqTypeBeiAnType = "1";
                    if (!TextUtils.isEmpty(bean.getQqTypeBeiAnType())) {
                        qqTypeBeiAnType = bean.getQqTypeBeiAnType();
                    }
                    String qjTypeBeiAnType = "01";
                    if (!TextUtils.isEmpty(bean.getQjTypeBeiAnType())) {
                        qjTypeBeiAnType = bean.getQjTypeBeiAnType();
                    }
                    JSONObject beanJson = new JSONObject();
                    JsonUtils.putSafely(beanJson, "countId", bean.getCountId());
                    JsonUtils.putSafely(beanJson, "modified", kqStatusBeiAnType);
                    JsonUtils.putSafely(beanJson, "qqType", qqTypeBeiAnType);
                    JsonUtils.putSafely(beanJson, "qjType", qjTypeBeiAnType);
                    jsonArray.put(beanJson);
                    Logger.debug("countId: " + bean.getCountId() + ", modified: " + kqStatusBeiAnType + ", qqType: " + qqTypeBeiAnType + ", qjType: " + qjTypeBeiAnType);
                }
                // Like the overtime list below, the array is stored as its JSON text, so the
                // server receives ycDatas as a string field.
                JsonUtils.putSafely(json, "ycDatas", jsonArray.toString());
                url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqComplaintStatusAfterWorkFlow";
            }
        } else if (callback.getFormId().contains(approvalValues[4])) {//note 加班申请
            // The detail bean must be a WorkFlowOvertimeDetailBean here, or the cast throws.
            WorkFlowOvertimeDetailBean resultObj = (WorkFlowOvertimeDetailBean) callback.getIntentJumpBean().getDetailBean();
            if (resultObj != null) {
                JSONArray jsonArray = new JSONArray();
                JsonUtils.putSafely(json, "otId", callback.getBeiAnTypeId());
                for (WFOverTimeDetailBeiAnBean bean : resultObj.getKqOvertimeDetailList()) {
                    try {
                        // Each detail bean is serialized with Gson and reparsed into a JSONObject,
                        // so its field names come from Gson's mapping of the bean.
                        jsonArray.put(new JSONObject(GsonUtil.toJson(bean)));
                    } catch (JSONException e) {
                        // A bean whose Gson output cannot be parsed is logged and left out, so the
                        // list sent can be shorter than the source list.
                        Logger.debug("overtime detail: " + e.getMessage());
                    }
                }
                JsonUtils.putSafely(json, "kqOvertimeDetailList", jsonArray.toString());
                url = "/DorlevikPlatform/MobileInterface/ios.mb?method=updateKqOvertimeStatusAfterWorkFlow";
            }
        }
        // An empty URL covers both unmatched form ids and a null detail bean in the complaint or
        // overtime branches; in both cases no request is sent.
        if (TextUtils.isEmpty(url)) {// 非考勤单据(通用表单): 无需通知考勤
            callback.onBeiAnSuccess();
            return;
        }
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);
        builder.setBody(json.toString());
        requestClient.send(builder);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onSuccess(String response) {
        // The response body is not inspected; any reply the sender treats as success is reported
        // as onBeiAnSuccess.
        callback.onBeiAnSuccess();
    }

    @Override
    public void onFinish() {
        callback.onBeiAnFinish();
    }
}
