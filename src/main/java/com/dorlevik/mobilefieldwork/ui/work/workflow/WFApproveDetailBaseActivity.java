package com.dorlevik.mobilefieldwork.ui.work.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;

import java.util.List;

import app.common.ImageLoader;
import app.presenter.impl.ApproveDetailRequest;
import app.util.ViewFinder;
import app.view.ApproveDetailListView;
import workflow.model.TaskApproveDetail;
import workflow.model.TaskJumpBean;

/**
 * 工作流-表单详情基类: 头部为表单详情(子类提供), 列表为审批流转过程; 待办时菜单可进入审批
 */
public abstract class WFApproveDetailBaseActivity extends WqbBaseListviewActivity<TaskApproveDetail> implements ApproveDetailListView {
    /** 列表页传入的任务信息 */
    public TaskJumpBean intentJumpBean = null;
    public ImageLoader imageLoader = null;
    public ApproveDetailRequest approveDetailRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        intentJumpBean = (TaskJumpBean) getIntent().getSerializableExtra("extra_data2");
        imageLoader = ImageLoader.getInstance(this);
        approveDetailRequest = new ApproveDetailRequest(this, this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 请求表单详情
     */
    public abstract void requestDetail();

    /**
     * 表单详情请求结束后, 加载审批流转过程
     */
    public void onDetailLoadFinish() {
        approveDetailRequest.send();
    }

    @Override
    public void onApproveDetailListSuccess(List<TaskApproveDetail> taskDetails) {
        onDataLoaded(taskDetails);
    }

    @Override
    public void onPullDownRefresh() {
        requestDetail();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.wf_approve_detail_list_item;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, TaskApproveDetail itemData) {
        ImageView headerImg = ViewFinder.findView(view, R.id.wf_approve_detail_list_header_img);
        TextView nameTxt = ViewFinder.findView(view, R.id.wf_approve_detail_list_name_tv);
        TextView depTxt = ViewFinder.findView(view, R.id.wf_approve_detail_list_dep_tv);
        TextView dateTxt = ViewFinder.findView(view, R.id.wf_approve_detail_list_date_tv);
        TextView contentTxt = ViewFinder.findView(view, R.id.wf_approve_detail_list_content_tv);
        TextView copyTxt = ViewFinder.findView(view, R.id.wf_approve_detail_list_copy_tv);

        imageLoader.loadImage(headerImg, itemData.getUserPhoto(), itemData.getParticipantName());
        nameTxt.setText(itemData.getParticipantName());
        depTxt.setText(itemData.getActivityName());
        dateTxt.setText(TextUtils.isEmpty(itemData.getTaskEndTime()) ? "" : itemData.getTaskEndTime());
        String result = TextUtils.isEmpty(itemData.getTaskEndTime()) ? getString(R.string.work_flow_approve_state_waiting)
                : "1".equals(itemData.getIsThrough()) ? getString(R.string.work_flow_approve_state_agree)
                : getString(R.string.work_flow_approve_state_disagree);
        contentTxt.setText(TextUtils.isEmpty(itemData.getRemark()) ? result : result + ": " + itemData.getRemark());
        StringBuilder copies = new StringBuilder();
        if (itemData.getTaskDetailCCList() != null) {
            for (TaskApproveDetail cc : itemData.getTaskDetailCCList()) {
                copies.append(copies.length() > 0 ? "," : "").append(cc.getParticipantName());
            }
        }
        copyTxt.setVisibility(copies.length() > 0 ? View.VISIBLE : View.GONE);
        copyTxt.setText(copies);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (intentJumpBean != null && "WAITING".equals(intentJumpBean.getType())) {
            obtainMenuInflater().inflate(R.menu.actionbar_reply, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 审批完成后关闭详情, 回到列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 258 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
