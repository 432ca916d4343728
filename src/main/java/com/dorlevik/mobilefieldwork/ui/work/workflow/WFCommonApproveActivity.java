package com.dorlevik.mobilefieldwork.ui.work.workflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.presenter.impl.ApproveAfterWorkFlowRequest;
import app.presenter.impl.ApproveTaskRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.ApproveInfoView;
import response.ErrorInfo;
import workflow.model.ApproveSaveInfo;
import workflow.model.ApproveUser;
import workflow.model.TaskJumpBean;

/**
 * 工作流-审批(同意/不同意 + 审批意见), 由表单详情页打开, 审批后返回 RESULT_OK
 */
public class WFCommonApproveActivity extends WqbBaseActivity implements ApproveInfoView, View.OnClickListener {
    public CompoundButton throughSwitch = null;
    public EditText contentEdit = null;

    public TaskJumpBean intentJumpBean = null;
    public ApproveTaskRequest approveRequest = null;
    /** 下一步审批人 */
    public List<ApproveUser> approveUserList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_common_approve_activity);

        intentJumpBean = (TaskJumpBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        approveRequest = new ApproveTaskRequest(this, this);

        throughSwitch = ViewFinder.findView(this, R.id.wf_common_approve_switch);
        contentEdit = ViewFinder.findView(this, R.id.wf_common_approve_content_edit);
        ViewFinder.findView(this, R.id.wf_common_approve_save_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wf_common_approve_save_btn) {
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                showToastRes(R.string.work_flow_approval_content_null);
                return;
            }
            showLoadingDialog();
            approveRequest.send();
        }
    }

    /**
     * 审批已提交: 提示后返回详情页
     */
    public final void onApproved(String message) {
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onApproveProcessTaskSuccess(String result) {
        // 同意且没有下一步审批人: 流程到此结束, 通知考勤更新单据状态(回复后返回)
        if ("1".equals(isThrough()) && approveUserList.isEmpty()) {
            if (!TextUtils.isEmpty(result)) {
                showToast(result);
            }
            new ApproveAfterWorkFlowRequest(this, this).send();
            return;
        }
        onApproved(result);
    }

    @Override
    public void onSaveWeTaskSuccess() {
        onApproved(null);
    }

    @Override
    public void onSendBackWeTaskSuccess() {
        onApproved(null);
    }

    @Override
    public void onSendBackToCreateTaskSuccess() {
        onApproved(null);
    }

    @Override
    public void onSendCCWeTaskSuccess() {
        onApproved(null);
    }

    @Override
    public void onBeiAnSuccess() {
        onApproved(null);
    }

    @Override
    public void onBeiAnFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onSaveApproveInfoSuccess(ApproveSaveInfo saveInfo) {
        dismissLoadingDialog();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        dismissLoadingDialog();
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.meg)) {
            showToast(errorInfo.meg);
        }
    }

    @Override
    public String getApproveTaskId() {
        return intentJumpBean.getTaskId();
    }

    @Override
    public String getFormId() {
        return intentJumpBean.getFormId();
    }

    @Override
    public String isThrough() {
        return throughSwitch.isChecked() ? "1" : "0";
    }

    @Override
    public String getRemark() {
        return contentEdit.getText().toString().trim();
    }

    @Override
    public String hasAttach() {
        return "0";
    }

    @Override
    public String getCopyUserIds() {
        return "";
    }

    @Override
    public String getCopyUserNames() {
        return "";
    }

    @Override
    public String getBeiAnTypeId() {
        return intentJumpBean.getBusinessKey();
    }

    @Override
    public List<ApproveUser> getApproveUserList() {
        return approveUserList;
    }

    @Override
    public TaskJumpBean getIntentJumpBean() {
        return intentJumpBean;
    }
}
