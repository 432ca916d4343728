/*
 * Lists the user's own workflow applications from a MyApplyListRequest in a pull-to-refresh list.
 * Refresh and load-more both rerun onSearchInitialized, which shows loading and sends the request.
 * onSuccess caches the returned list in applyItems before displaying it. Search then filters that
 * cached list locally without a new request. Clicking a row opens its form through
 * LeaveTypeFormatter with a TaskJumpBean of type "APPLY".
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.DateUtils;
import app.presenter.impl.MyApplyListRequest;
import app.util.ViewFinder;
import app.view.TitledFormListView;
import callback.RequestCallback;
import workflow.model.ProcessInfo;
import workflow.model.TaskJumpBean;
import helper.LeaveTypeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流程申请列表
 */
public class WorkFlowApplyListFragment extends WqbBaseListviewFragment<ProcessInfo> implements TitledFormListView {
    public RequestCallback presenter = null;
    /**
     * Last list returned by the request; onSearch filters this copy, so search results never
     * replace it.
     */
    public List<ProcessInfo> applyItems = null;

    public static WorkFlowApplyListFragment newInstance() {
        return new WorkFlowApplyListFragment();
    }

    @Override
    public PullToRefreshListView findListView(View vRoot) {
        return (PullToRefreshListView) vRoot.findViewById(R.id.base_list_view);
    }

    /**
     * Sole entry point for loading: initial view creation, refresh and load-more all call it.
     */
    @Override
    public void onSearchInitialized() {
        showLoading();
        presenter.send();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    /**
     * Current search box text, or "" when the box is empty.
     */
    @Override
    public String getTitle() {
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    @Override
    public void onFinish() {
        // Also ends the pull-to-refresh animation, so the header resets after each request.
        dismissLoading();
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one to index the adapter. The state label is read from
        // the row's own text view, so the bean carries the same converted text the row displays.
        ProcessInfo processesInfo = this.adapter.getItem(position - 1);
        TextView vStateTxt = ViewFinder.findView(view, R.id.list_item_state_txt);//审批状态
        Intent intent = LeaveTypeFormatter.getInstance(getActivity()).getFormIntent(processesInfo.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean bean = new TaskJumpBean();
            bean.setBusinessKey(processesInfo.getBusinessKey());// 获取BULL_KEY
            bean.setProcessId(processesInfo.getProcessId());// 获取PROCESS_ID
            bean.setType("APPLY");
            bean.setFormId(processesInfo.getFormId());// 获取表单ID
            bean.setHandler(processesInfo.getCurrentHandle());// 获取HANDLE
            bean.setCurState(vStateTxt.getText().toString());// 当前状态
            intent.putExtra("extra_data2", bean);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(List<ProcessInfo> result) {
        // Cached before display so onSearch can later filter and restore it.
        this.applyItems = result;
        onDataLoaded(result);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request must exist before onSearchInitialized sends it.
        presenter = new MyApplyListRequest(getActivity(), this);
        setSearchVisible(true);
        onSearchInitialized();
    }

    @Override
    public String getSearchKey() {
        return String.valueOf(getPageSize());
    }

    @Override
    public void finishLoadMore() {
        onSearchInitialized();
    }

    @Override
    public void finishRefresh() {
        onSearchInitialized();
    }

    /**
     * Does nothing when no list has loaded yet. An empty keyword restores the full cached list.
     * Otherwise titles are matched with a case-sensitive contains, so keyword "Trip" keeps "Trip
     * plan" but drops "trip plan".
     */
    @Override
    public void onSearch(String keyword) {
        if (applyItems == null || applyItems.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            onDataLoaded(applyItems);
        } else {
            List<ProcessInfo> items = new ArrayList<ProcessInfo>();
            for (ProcessInfo info : applyItems) {
                if (info.getTitle().contains(keyword)) {
                    items.add(info);
                }
            }
            onDataLoaded(items);
        }
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, ProcessInfo item) {
        return inflater.inflate(R.layout.base_list_item_layout, null);
    }

    /**
     * Hides the image and department views. The content line is char1 followed by " | " and the
     * handler only when a handler exists: char1 "X" and handler "Y" give "X | Y", while an empty
     * handler gives "X". The date is shown relative to the day and the state through
     * LeaveTypeFormatter.
     */
    @Override
    public void bindItemView(View vItemRoot, int position, ProcessInfo item) {
        ImageView vImg = vItemRoot.findViewById(R.id.list_item_head_img);
        TextView vTitle = vItemRoot.findViewById(R.id.list_item_name_txt);
        TextView vDeptTxt = vItemRoot.findViewById(R.id.list_item_title_txt);
        TextView vReasonTxt = vItemRoot.findViewById(R.id.list_item_content_txt);
        TextView vDateTxt = vItemRoot.findViewById(R.id.list_item_date_txt);
        TextView vStateTxt = vItemRoot.findViewById(R.id.list_item_state_txt);

        vDeptTxt.setVisibility(View.GONE);
        vImg.setVisibility(View.GONE);
        vTitle.setText(item.getTitle());

        String curHandler = "";
        if (!TextUtils.isEmpty(item.getCurrentHandle())) {
            curHandler = " | " + item.getCurrentHandle();
        }
        vReasonTxt.setText(item.getChar1() + curHandler);
        vReasonTxt.setTextColor(getResources().getColor(R.color.default_gray));
        vDateTxt.setText(DateUtils.formatRelativeDay(item.getStartTime()));
        vStateTxt.setText(LeaveTypeFormatter.getInstance(getActivity()).convert(item.getCurrentState()));
    }
}
