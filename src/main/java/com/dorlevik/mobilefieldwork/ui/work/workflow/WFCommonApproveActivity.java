package com.dorlevik.mobilefieldwork.ui.work.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.presenter.impl.ApproveAfterWorkFlowRequest;
import app.presenter.impl.ApprovePersonListRequest;
import app.presenter.impl.ApproveTaskRequest;
import app.presenter.impl.SaveWeTaskRequest;
import app.presenter.impl.SendBackToCreateTaskRequest;
import app.presenter.impl.SendBackWeTaskRequest;
import app.presenter.impl.SendCCWeTaskRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.ApproveInfoView;
import app.view.ApproveTaskView;
import callback.RequestCallback;
import response.ErrorInfo;
import workflow.model.ApproveSaveInfo;
import workflow.model.ApproveUser;
import workflow.model.TaskJumpBean;

/**
 * 工作流-审批(同意/不同意 + 审批意见, 同意时选下一步审批人), 转交, 退回, 退回给发起人, 抄送; 由表单详情页打开, 处理后返回 RESULT_OK
 */
public class WFCommonApproveActivity extends WqbBaseActivity implements ApproveInfoView, ApproveTaskView, View.OnClickListener {
    public CompoundButton throughSwitch = null;
    public EditText contentEdit = null;
    /** 转交/抄送的人员 */
    public SingleEditLayout ccLayout = null;
    /** 下一步审批人(可选) */
    public LinearLayout personLayout = null;

    public TaskJumpBean intentJumpBean = null;
    public ApproveTaskRequest approveRequest = null;
    public ApprovePersonListRequest personListRequest = null;
    /** 下一步审批人 */
    public List<ApproveUser> approveUserList = new ArrayList<>();
    public String copyUserIds = "";
    public String copyUserNames = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wf_common_approve_activity);

        intentJumpBean = (TaskJumpBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
        approveRequest = new ApproveTaskRequest(this, this);

        throughSwitch = ViewFinder.findView(this, R.id.wf_common_approve_switch);
        contentEdit = ViewFinder.findView(this, R.id.wf_common_approve_content_edit);
        ViewFinder.findView(this, R.id.wf_common_approve_save_btn).setOnClickListener(this);
        ViewFinder.findViewWithClick(this, R.id.wf_common_approve_back_btn, this);
        ViewFinder.findViewWithClick(this, R.id.wf_common_approve_back_apply_btn, this);
        ViewFinder.findViewWithClick(this, R.id.wf_common_approve_transfer_btn, this);
        ViewFinder.findViewWithClick(this, R.id.wf_common_approve_cc_btn, this);
        personLayout = ViewFinder.findView(this, R.id.wf_common_approve_person_layout);
        ccLayout = ViewFinder.findView(this, R.id.wf_common_approve_cc_sedt);
        ccLayout.setOnSelectListener(new SingleEditLayout.OnSelectListener() {
            @Override
            public void onSelect(EditText editText) {
                ActivityNavigator.openPersonSelector(WFCommonApproveActivity.this, true, 1);
            }
        });

        // 同意时加载下一步审批人
        personListRequest = new ApprovePersonListRequest(this, this);
        throughSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                personListRequest.send();
            }
        });
        personListRequest.send();
    }

    /**
     * 选择转交/抄送人员返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String[] fields = DateFormatter.getSelectedUserFields(data);
            copyUserNames = fields[0];
            copyUserIds = fields[3];
            ccLayout.setContent(copyUserNames);
        }
    }

    /**
     * 下一步审批人: 每人一行, 勾选的为下一步审批人
     */
    @Override
    public void onSuccess(List<ApproveUser> userInfos) {
        approveUserList.clear();
        personLayout.removeAllViews();
        for (int groupId = 0; groupId < userInfos.size(); groupId++) {
            List<ApproveUser> users = personListRequest.getApprovePersonGroups().get(groupId);
            for (final ApproveUser user : users) {
                View row = LayoutInflater.from(this).inflate(R.layout.wf_approve_person_headerview, personLayout, false);
                ((TextView) row.findViewById(R.id.wf_approve_person_headerview_name_tv)).setText(
                        user.getGroupName() + " | " + user.getUserName());
                ((CheckBox) row.findViewById(R.id.wf_approve_person_headerview_cb)).setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    approveUserList.add(user);
                                } else {
                                    approveUserList.remove(user);
                                }
                            }
                        });
                personLayout.addView(row);
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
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
        } else {
            RequestCallback request;
            if (v.getId() == R.id.wf_common_approve_back_btn) {
                request = new SendBackWeTaskRequest(this, this);
            } else if (v.getId() == R.id.wf_common_approve_back_apply_btn) {
                request = new SendBackToCreateTaskRequest(this, this);
            } else if (v.getId() == R.id.wf_common_approve_transfer_btn) {
                request = new SaveWeTaskRequest(this, this);
            } else {
                request = new SendCCWeTaskRequest(this, this);
            }
            showLoadingDialog();
            request.send();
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
        return copyUserIds;
    }

    @Override
    public String getCopyUserNames() {
        return copyUserNames;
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
