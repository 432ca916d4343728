/*
 * Shows the details of one business-trip approval item and lets a waiting task open the reply
 * screen. onCreate reads the business key and process id from the inherited intentJumpBean, wires
 * a TravelDetailRequest with this activity as its TripDetailView, looks up the views and sends the
 * request under a loading dialog. The request reports back through onSuccess, which fills the
 * views from the TripHandleRecord, and through onFinish. The loaded record is kept in detailBean
 * so the reply menu can hand it on.
 */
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

import app.common.ActivityNavigator;
import app.common.ImageLoader;

import app.util.ViewFinder;

import callback.RequestCallback;

import app.presenter.impl.TravelDetailRequest;

import app.view.TripDetailView;

import workflow.model.TripHandleRecord;

/**
 * 出差详细信息
 */
public class WorkFlowTravelDetailActivity extends WFApproveDetailBaseActivity implements TripDetailView {
    public ImageView userPhoto = null;
    public TextView userNameText = null;
    public TextView deptNameText = null;
    public TextView leaveTimeText = null;
    public TextView startPlaceText = null;
    public TextView endPlaceText = null;
    public TextView applyTimeText = null;
    public TextView stateText = null;
    public TextView handlerText = null;
    public TextView handlerLabelText = null;
    public TextView resultText = null;
    public RequestCallback presenter = null;
    public String tripId;
    public String processId;
    public TripHandleRecord detailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids are stored before the request is built and sent, so getTripId and getProcessId
        // have values when the request asks for them.
        tripId = intentJumpBean.getBusinessKey();
        processId = intentJumpBean.getProcessId();
        presenter = new TravelDetailRequest(this, this);
        imageLoader = ImageLoader.getInstance(this);
        initView();
        requestDetail();
    }

    @Override
    public View initHeaderView() {
        return getLayoutInflater().inflate(R.layout.work_flow_travel_detail_activity, null);
    }

    public final void initView() {
        // The applicant photo, name and department are looked up inside the shared header layout;
        // the remaining fields are looked up across the whole activity.
        LinearLayout linearLayout = ViewFinder.findView(this, R.id.work_flow_detail_head_layout);
        userPhoto = ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_photo);
        userNameText = ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_name);
        deptNameText = ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_DeptName);
        leaveTimeText = ViewFinder.findView(this, R.id.work_flow_travel_detail_leavetime_tv);
        startPlaceText = ViewFinder.findView(this, R.id.work_flow_travel_detail_splace_tv);
        endPlaceText = ViewFinder.findView(this, R.id.work_flow_travel_detail_eplace_tv);
        applyTimeText = ViewFinder.findView(this, R.id.work_flow_travel_detail_applytiime_tv);
        resultText = ViewFinder.findView(this, R.id.work_flow_travel_detail_result_tv);
        stateText = ViewFinder.findView(this, R.id.work_flow_travel_detail_state_tv);
        handlerText = ViewFinder.findView(this, R.id.work_flow_travel_detail_handler_tv);
        handlerLabelText = ViewFinder.findView(this, R.id.work_flow_travel_detail_handler_lable_tv);
    }

    public void loadData() {
        requestDetail();
    }

    public final void requestDetail() {
        // The loading dialog is closed in onApproveDetailListFinish, not in this class's onFinish.
        showLoadingDialog();// 启动L
        // 启动请求
        presenter.send();
    }

    @Override
    public void onSuccess(TripHandleRecord record) {
        detailBean = record;

        imageLoader.loadImage(userPhoto, "", record.getApplyStaffName());
        userNameText.setText(record.getApplyStaffName());
        deptNameText.setText(record.getApplyStaffDeptName());
        // The start and end times share one field, one per line.
        leaveTimeText.setText(record.getStartTime() + "\n" + record.getEndTime());
        startPlaceText.setText(record.getTripFromAddr());
        endPlaceText.setText(record.getTripToAddr());
        applyTimeText.setText(record.getApplyTime());
        resultText.setText(record.getTripTitle());
        // State and handler come from the jump bean passed in by the caller, not from the loaded
        // record.
        stateText.setText(intentJumpBean.getCurState());
        // The handler label and value are only made visible when a handler name is present;
        // otherwise they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(intentJumpBean.getHandler())) {
            handlerLabelText.setVisibility(View.VISIBLE);
            handlerText.setVisibility(View.VISIBLE);
            handlerText.setText(intentJumpBean.getHandler());
        }
    }

    @Override
    public void onApproveDetailListFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onFinish() {
        onDetailLoadFinish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_id_reply) {
            // Only jump beans of type WAITING open the reply screen. The list fragment sets the
            // type to an empty string, so items opened from there never reach the reply.
            // detailBean is whatever onSuccess last stored, and null before the first success.
            if (intentJumpBean.getType().equals("WAITING")) {
                intentJumpBean.setDetailBean(detailBean);
                ActivityNavigator.startReplyForResult(context, intentJumpBean, 258);
            }
        }
        // The base handler runs for every menu item, including after a reply screen has been
        // started.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getTripId() {
        return tripId;
    }

    @Override
    public String getProcessId() {
        return processId;
    }
}
