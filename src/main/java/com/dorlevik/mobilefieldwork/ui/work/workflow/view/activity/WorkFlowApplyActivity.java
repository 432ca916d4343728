package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseListviewActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import app.presenter.impl.ProcessListRequest;
import app.util.IntentKeys;
import app.view.WorkFlowProcessListView;
import callback.RequestCallback;
import helper.LeaveTypeFormatter;
import workflow.model.ProcessDefinitionBean;

/**
 * 流程申请: 可发起的流程列表, 点击进入对应表单的新增页; 为结果打开时点击返回所选流程
 */
public class WorkFlowApplyActivity extends WqbBaseListviewActivity<ProcessDefinitionBean> implements WorkFlowProcessListView {
    public RequestCallback presenter = null;

    @Override
    public PullToRefreshListView findListView() {
        return (PullToRefreshListView) findViewById(R.id.base_list_view);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_pull2refresh_listview_activity;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.base_list_item_layout;
    }

    @Override
    public void onUpdateItemView(int position, View view, ViewGroup parent, ProcessDefinitionBean item) {
        view.findViewById(R.id.list_item_head_img).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.list_item_name_txt)).setText(item.getProcessName());
        ((TextView) view.findViewById(R.id.list_item_title_txt)).setText(item.getProcessType());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProcessDefinitionBean item = adapter.getItem(position - 1);
        // 被打开来选流程(委托按流程): 返回所选流程
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(IntentKeys.EXTRA_DATA, item));
            finish();
            return;
        }
        Intent intent = LeaveTypeFormatter.getInstance(this).getFormIntent(item.getFormId(), 0);
        if (intent != null) {
            intent.putExtra(IntentKeys.EXTRA_DATA, item);
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownRefresh() {
        presenter.send();
    }

    @Override
    public void onLoadMore() {
        presenter.send();
    }

    @Override
    public String getWorkFlowProcessListFormId() {
        return "";
    }

    @Override
    public String getWorkFlowProcessListPage() {
        return String.valueOf(getListViewPageNum());
    }

    @Override
    public String getWorkFlowProcessListPageSize() {
        return String.valueOf(getListViewPageSize());
    }

    @Override
    public void onSuccess(List<ProcessDefinitionBean> list) {
        onDataLoaded(list);
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
        listView.onRefreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProcessListRequest(this, this);
        showLoadingDialog();
        presenter.send();
    }
}
