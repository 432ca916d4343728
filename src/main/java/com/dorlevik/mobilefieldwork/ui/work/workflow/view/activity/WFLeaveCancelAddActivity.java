package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.List;

import app.presenter.impl.AddLeaveCancelRequest;
import app.util.IntentKeys;
import app.view.LeaveCancelView;
import callback.RequestCallback;
import helper.LeaveTypeFormatter;
import workflow.model.LeaveCancelApply;
import workflow.model.LeaveDate;
import workflow.model.LeaveRecord2;
import workflow.model.ProcessDefinitionBean;

/**
 * 销假申请：对销假列表中选中的请假记录提交销假，成功后返回 RESULT_OK
 */
public class WFLeaveCancelAddActivity extends WqbBaseActivity implements LeaveCancelView, View.OnClickListener {
    public LeaveRecord2 leaveRecord;
    public ProcessDefinitionBean leaveItem;
    public RequestCallback addPresenter;
    public boolean clickCancelBtn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_flow_leave_cancel_add_activity);
        leaveRecord = (LeaveRecord2) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        leaveItem = (ProcessDefinitionBean) getIntent().getSerializableExtra("extra_data1");
        addPresenter = new AddLeaveCancelRequest(this, this);

        ((TextView) findViewById(R.id.leave_cancel_detail_oldleave_txt)).setText(
                leaveRecord.getLeaveTitle() + "\n" + leaveRecord.getStartDate() + "~" + leaveRecord.getEndDate());
        LinearLayout dateListLayout = findViewById(R.id.leave_cancel_detail_datelist_layout);
        for (LeaveDate e : getKqLeaveDateStr()) {
            TextView dateTxt = new TextView(this);
            dateTxt.setText(LeaveTypeFormatter.getInstance(this).convert(e.getLeaveType()) + " " + e.getStartTime() + "~" + e.getEndTime() + " " + e.getLeaveDays());
            dateListLayout.addView(dateTxt);
        }
        findViewById(R.id.leave_cancel_add_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leave_cancel_add_btn) {
            clickCancelBtn = true;
            showLoadingDialog();
            addPresenter.send();
        }
    }

    @Override
    public List<LeaveDate> getKqLeaveDateStr() {
        return leaveRecord.getKqLeaveDateList() == null ? new ArrayList<LeaveDate>() : leaveRecord.getKqLeaveDateList();
    }

    @Override
    public String getApplyStaffId() {
        return leaveRecord.getApplyStaffId();
    }

    @Override
    public String getTotalDays() {
        return leaveRecord.getTotalDays();
    }

    @Override
    public String getLeaveId() {
        return leaveRecord.getLeaveId();
    }

    @Override
    public boolean isClickCancleBtn() {
        return clickCancelBtn;
    }

    @Override
    public void onSuccessByAddLeaveCance(LeaveCancelApply leaveCancelApply) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinishByAddLeaveCance() {
        dismissLoadingDialog();
    }
}
