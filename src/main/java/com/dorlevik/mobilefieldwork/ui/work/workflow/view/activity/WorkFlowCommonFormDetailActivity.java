package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFApproveDetailBaseActivity;

import java.util.ArrayList;

import app.common.ActivityNavigator;
import app.common.FileDownloader;
import app.common.ImageLoader;
import app.presenter.impl.FormInfoRequest;
import app.util.ViewFinder;
import app.view.ApplyFormView;
import callback.RequestCallback;
import workflow.model.FileAttachment;
import workflow.model.ProcessRecord;

/**
 * 通用表单详情: 申请人, 标题, 内容, 申请时间, 附件
 */
public class WorkFlowCommonFormDetailActivity extends WFApproveDetailBaseActivity implements ApplyFormView {
    public ImageView userPhoto = null;
    public TextView userNameText = null;
    public TextView deptNameText = null;
    public TextView titleText = null;
    public TextView contentText = null;
    public TextView timeText = null;
    public LinearLayout fileLayout = null;
    public FileDownloader fileDownloader = null;
    public RequestCallback presenter = null;
    public ProcessRecord detailBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FormInfoRequest(this, this);
        imageLoader = ImageLoader.getInstance(this);
        fileDownloader = new FileDownloader(this);
        initView();
        requestDetail();
    }

    @Override
    public View initHeaderView() {
        return getLayoutInflater().inflate(R.layout.work_flow_common_form_detail_activity, null);
    }

    public final void initView() {
        LinearLayout linearLayout = ViewFinder.findView(this, R.id.work_flow_detail_head_layout);
        userPhoto = (ImageView) ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_photo);
        userNameText = ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_name);
        deptNameText = ViewFinder.findView(linearLayout, R.id.work_workflow_common_user_DeptName);
        titleText = ViewFinder.findView(this, R.id.work_workflow_common_form_title);
        contentText = ViewFinder.findView(this, R.id.work_workflow_common_form_content);
        timeText = ViewFinder.findView(this, R.id.work_workflow_common_form_operate_time);
        fileLayout = ViewFinder.findView(this, R.id.work_workflow_common_form_file_list);
    }

    public final void requestDetail() {
        showLoadingDialog();
        presenter.send();
    }

    @Override
    public String getBusinessKey() {
        return intentJumpBean.getBusinessKey();
    }

    @Override
    public String getProcessId() {
        return intentJumpBean.getProcessId();
    }

    @Override
    public void setApplyUserPhoto(String userPhoto) {
        imageLoader.loadImage(this.userPhoto, userPhoto, userNameText.getText().toString());
    }

    @Override
    public void setApplyUserName(String userName) {
        userNameText.setText(userName);
    }

    @Override
    public void setFormTitle(String formTitle) {
        titleText.setText(formTitle);
    }

    @Override
    public void setOperatTime(String operatTime) {
        timeText.setText(operatTime);
    }

    @Override
    public void setApplyUserDeptName(String deptName) {
        deptNameText.setText(deptName);
    }

    @Override
    public void setContent(String content) {
        contentText.setText(content);
    }

    @Override
    public void setFileList(ArrayList<FileAttachment> fileList) {
        StringBuilder paths = new StringBuilder();
        StringBuilder names = new StringBuilder();
        if (fileList != null) {
            for (FileAttachment file : fileList) {
                paths.append(paths.length() > 0 ? "," : "").append(file.getHerfUrl());
                names.append(names.length() > 0 ? "," : "").append(file.getFileName());
            }
        }
        fileDownloader.showFiles(fileLayout, paths.toString(), names.toString());
    }

    @Override
    public void onSuccess(ProcessRecord procFormInfo) {
        detailBean = procFormInfo;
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
            if (intentJumpBean.getType().equals("WAITING")) {
                intentJumpBean.setDetailBean(detailBean);
                ActivityNavigator.startReplyForResult(context, intentJumpBean, 258);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
