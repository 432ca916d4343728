package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFApproveDetailBaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFOverTimeDetailBeiAnBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;

import app.common.ActivityNavigator;
import app.presenter.impl.OvertimeDetailRequest;
import app.util.ViewFinder;
import app.view.OvertimeDetailView;

/**
 * 工作-工作流-加班详情
 */
public class WorkFlowOverTimeDetailActivity extends WFApproveDetailBaseActivity implements OvertimeDetailView {
    public ImageView userPhotoView = null;
    public TextView userNameView = null;
    public TextView deptNameView = null;
    public TextView timeView = null;
    public TextView hourView = null;
    public TextView typeView = null;
    public TextView applyTimeView = null;
    public TextView resultView = null;
    public TextView stateView = null;
    public TextView handlerView = null;
    public TextView handlerLabelView = null;
    public LinearLayout beianListLayout = null;// 备案明细

    public OvertimeDetailRequest presenter = null;
    public WorkFlowOvertimeDetailBean detailBean = null;
    public String otId = "";
    public String processId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otId = intentJumpBean.getBusinessKey();
        processId = intentJumpBean.getProcessId();
        presenter = new OvertimeDetailRequest(this, this);
        initView();
        requestDetail();
    }

    @Override
    public View initHeaderView() {
        return getLayoutInflater().inflate(R.layout.work_flow_overtime_detail_activity, null);
    }

    public final void initView() {
        LinearLayout headLayout = ViewFinder.findView(this, R.id.work_flow_detail_head_layout);
        userPhotoView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_photo);
        userNameView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_name);
        deptNameView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_DeptName);
        timeView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_time_tv);
        hourView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_hour_tv);
        typeView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_type_tv);
        applyTimeView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_applytiime_tv);
        resultView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_result_tv);
        stateView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_state_tv);
        handlerView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_handler_tv);
        handlerLabelView = ViewFinder.findView(this, R.id.work_flow_overtime_detail_handler_label_tv);
        LinearLayout infoLayout = ViewFinder.findView(this, R.id.work_flow_overtime_detail_info_layout);
        beianListLayout = ViewFinder.findView(infoLayout, R.id.overtime_detail_beian_list_layout);
    }

    public final void requestDetail() {
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public String getOtId() {
        return otId;
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    @Override
    public void onSuccess(WorkFlowOvertimeDetailBean overtimeDetail) {
        detailBean = overtimeDetail;
        imageLoader.loadImage(userPhotoView, overtimeDetail.getApplicantPhoto(), overtimeDetail.getApplicant());
        userNameView.setText(overtimeDetail.getApplicant());
        deptNameView.setText(overtimeDetail.getApplicantDeptName());
        timeView.setText(overtimeDetail.getOtDate() + "\n" + overtimeDetail.getStarttime() + " - " + overtimeDetail.getEndtime());
        hourView.setText(overtimeDetail.getOtLong());
        String[] typeNames = getResources().getStringArray(R.array.work_flow_overtime_type_name);
        String[] typeValues = getResources().getStringArray(R.array.work_flow_overtime_type_value);
        typeView.setText(overtimeDetail.getWorkOvertimeType());
        for (int i = 0; i < typeValues.length && i < typeNames.length; i++) {
            if (typeValues[i].equals(overtimeDetail.getWorkOvertimeType())) {
                typeView.setText(typeNames[i]);
            }
        }
        applyTimeView.setText(overtimeDetail.getApplyTime());
        resultView.setText(overtimeDetail.getTitle());
        stateView.setText(intentJumpBean.getCurState());
        if (!TextUtils.isEmpty(intentJumpBean.getHandler())) {
            handlerLabelView.setVisibility(View.VISIBLE);
            handlerView.setVisibility(View.VISIBLE);
            handlerView.setText(intentJumpBean.getHandler());
        }
        beianListLayout.removeAllViews();
        for (WFOverTimeDetailBeiAnBean bean : overtimeDetail.getKqOvertimeDetailList()) {
            TextView itemView = new TextView(this);
            itemView.setText(getString(R.string.work_flow_overtime_detail_beian_item, bean.getStaffName(), bean.getOtLong(), bean.getFinalHours(), bean.getNote()));
            beianListLayout.addView(itemView);
        }
    }

    @Override
    public void onFinish() {
        onDetailLoadFinish();
    }

    @Override
    public void onApproveDetailListFinish() {
        dismissLoadingDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_id_reply) {
            if (intentJumpBean.getType().equals("WAITING")) {
                intentJumpBean.setDetailBean(detailBean);
                ActivityNavigator.startReplyForResult(this, intentJumpBean, 258);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
