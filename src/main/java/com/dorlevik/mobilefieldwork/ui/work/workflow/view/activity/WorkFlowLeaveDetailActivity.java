/*
 * Shows one leave request for approval. onCreate takes the leave id (business key) and process id
 * from intentJumpBean, builds a KqLeaveDetailRequest with this activity as its view, finds the
 * widgets and sends the request behind a loading dialog. The LeaveDetailView setters and onSuccess
 * fill the page, and onApproveDetailListFinish closes the dialog. initView must run before any
 * setter, since each setter writes to a widget field that is null until then. The reply menu item
 * passes the loaded detail on to the reply screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFApproveDetailBaseActivity;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import app.common.ActivityNavigator;
import app.common.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewFinder;

import workflow.model.LeaveFile;

import workflow.model.LeaveDetail;

import app.presenter.impl.KqLeaveDetailRequest;

import app.view.LeaveDetailView;

/**
 * 工作-工作流-请假详情
 *
 */
public class WorkFlowLeaveDetailActivity extends WFApproveDetailBaseActivity implements LeaveDetailView {
    //请假人基本信息
    public ImageView userPhotoView = null;
    public TextView applyStaffNameView = null;
    public TextView applyStaffDeptView = null;
    public TextView leaveTimeView = null;
    public TextView totalDaysView = null;
    public TextView leaveTypeView = null;
    public TextView applyTimeView = null;
    public TextView leaveResultView = null;
    public PhotoGridView photoGridView = null;
    public TextView stateView = null;               //状态
    public TextView handlerView = null;             //待审批人
    public TextView handlerLabelView = null;        //待审批人

    /**
     * Set by onSuccess. Until then it is null, and null is what the reply item would attach.
     */
    public LeaveDetail detailBean = null;

    public KqLeaveDetailRequest presenter = null;
    /**
     * Both ids are filled from intentJumpBean in onCreate and returned by getProcessId and
     * getLeaveId.
     */
    public String processId = "";
    public String leaveId = "";

    /**
     * Refetches the detail by the same path as the first load.
     */
    public void reload() {
        requestDetail();
    }

    /**
     * Every load, first or repeated, shows the loading dialog before sending;
     * onApproveDetailListFinish is where it is dismissed.
     */
    public final void requestDetail() {
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public String getLeaveId() {
        return leaveId;
    }

    @Override
    public String getProcessId() {
        return processId;
    }

    @Override
    public void onApproveDetailListFinish() {
        dismissLoadingDialog();
    }

    @Override
    public View initHeaderView() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent; the base class receives the returned view.
        return inflater.inflate(R.layout.work_flow_leave_detail_activity, null);
    }

    public final void initView() {
        // Applicant photo, name and department are searched inside the shared head layout. The
        // other fields are searched from the whole activity.
        LinearLayout headLayout = ViewFinder.findView(this, R.id.work_flow_detail_head_layout);
        userPhotoView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_photo);
        applyStaffNameView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_name);
        applyStaffDeptView = ViewFinder.findView(headLayout, R.id.work_workflow_common_user_DeptName);

        leaveTimeView = ViewFinder.findView(this, R.id.work_flow_leave_detail_leavetime_tv);
        totalDaysView = ViewFinder.findView(this, R.id.work_flow_leave_detail_days_tv);
        leaveTypeView = ViewFinder.findView(this, R.id.work_flow_leave_detail_type_tv);
        applyTimeView = ViewFinder.findView(this, R.id.work_flow_leave_detail_applytiime_tv);
        leaveResultView = ViewFinder.findView(this, R.id.work_flow_leave_detail_result_tv);
        photoGridView = ViewFinder.findView(this, R.id.leave_detail_pic_gridview);
        photoGridView.setIsBrowse(true);

        handlerLabelView = ViewFinder.findView(this, R.id.work_flow_leave_detail_handler_label_tv);
        stateView = ViewFinder.findView(this, R.id.work_flow_leave_detail_state_tv);
        handlerView = ViewFinder.findView(this, R.id.work_flow_leave_detail_handler_tv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The jump bean's business key is used as the leave record id.
        leaveId = intentJumpBean.getBusinessKey();
        processId = intentJumpBean.getProcessId();

        presenter = new KqLeaveDetailRequest(this, this);
        imageLoader = ImageLoader.getInstance(this);

        // Views must exist before requestDetail, because the response setters write straight into
        // these fields.
        initView();

        requestDetail();
    }

    @Override
    public void onFinish() {
        // Completion of the detail request is forwarded to the base class hook.
        onDetailLoadFinish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_id_reply) {
            // 审批
            if (intentJumpBean.getType().equals("WAITING")) {
                intentJumpBean.setDetailBean(detailBean);
                // The loaded detail travels inside the jump bean, and 258 is the request code the
                // reply result comes back with.
                ActivityNavigator.startReplyForResult(context, intentJumpBean, 258);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(LeaveDetail model) {
        detailBean = model;

        // The state text comes from the jump bean, not from the loaded model.
        stateView.setText(intentJumpBean.getCurState());
        // 处理人
        if(!TextUtils.isEmpty(intentJumpBean.getHandler())) {
            handlerLabelView.setVisibility(View.VISIBLE);
            handlerView.setVisibility(View.VISIBLE);
            handlerView.setText(intentJumpBean.getHandler());
        }
    }

    @Override
    public void setApplyStaffDeptName(String name) {
        applyStaffDeptView.setText(name);
    }

    @Override
    public void setApplyStaffName(String name) {
        applyStaffNameView.setText(name);
    }

    @Override
    public void setApplyStaffPhoto(String imgUrl) {
        // The text already in the name view is passed as the third argument. If setApplyStaffName
        // has not run yet, an empty string is passed.
        imageLoader.loadImage(userPhotoView, imgUrl, applyStaffNameView.getText().toString());
    }

    @Override
    public void setApplyTime(String applyTime) {
        applyTimeView.setText(applyTime);
    }

    @Override
    public void setEndTime(String endTime) {
        // Appends after whatever setStartTime wrote, so the start must be set first. For example,
        // start S then end E shows S on the first line and E on the second, and a later
        // setStartTime replaces both.
        leaveTimeView.append("\n" + endTime);
    }

    @Override
    public void setFileList(List<LeaveFile> fileList) {
        // A null list gives an empty grid; each file contributes its herfUrl in list order.
        List<String> herfList = new ArrayList<>();
        if (fileList != null) {
            for (LeaveFile bean : fileList) {
                herfList.add(bean.herfUrl);
            }
        }
        photoGridView.setPhotos(herfList);
    }

    @Override
    public void setLeaveResult(String result) {
        // An empty or null result hides the row entirely rather than showing a blank line.
        leaveResultView.setVisibility(TextUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
        leaveResultView.setText(result);
    }

    @Override
    public void setLeaveType(String type) {
        leaveTypeView.setText(type);
    }

    @Override
    public void setStartTime(String startTime) {
        leaveTimeView.setText(startTime);
    }

    @Override
    public void setTotalDays(String days) {
        totalDaysView.setText(days);
    }
}
