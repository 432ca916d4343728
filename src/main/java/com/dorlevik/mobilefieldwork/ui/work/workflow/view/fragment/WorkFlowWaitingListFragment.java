/*
 * Lists pending workflow tasks fetched by a WaitingListRequest in a pull-to-refresh list, filters
 * them locally by title, and opens a tapped task's form for a result. onViewCreated builds the
 * request and image loader and then sends the first request; every reload goes through
 * onSearchInitialized, which shows the loading indicator before sending. onSuccess caches the full
 * list for onSearch, and onFinish ends the loading indicator and pull animation. A tap starts the
 * form with request code 258 and a WAITING jump bean, and an OK result with that code reloads the
 * list.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.app.Activity;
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.DateUtils;
import app.common.ImageLoader;

import app.presenter.impl.WaitingListRequest;

import app.util.ViewFinder;

import app.view.TitledListView;

import java.util.ArrayList;
import java.util.List;

import callback.RequestCallback;

import helper.LeaveTypeFormatter;

import workflow.model.TaskJumpBean;
import workflow.model.WorkflowTask;

/**
 * 模块名称：工作流（待办）
 */
public class WorkFlowWaitingListFragment extends WqbBaseListviewFragment<WorkflowTask> implements TitledListView {
    /**
     * Created in onViewCreated with this fragment as its callback view; it is null until then.
     */
    public RequestCallback presenter;
    /**
     * Image loader for row avatars, fetched in onViewCreated.
     */
    public ImageLoader dataHelper;
    /**
     * Cache of the last full result, filtered by onSearch; it is null before the first success.
     */
    public List<WorkflowTask> dataList = null;

    public static WorkFlowWaitingListFragment newInstance() {
        return new WorkFlowWaitingListFragment();
    }

    @Override
    public PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * Every reload shows the loading indicator and then sends the request; onFinish hides the
     * indicator afterwards.
     */
    @Override
    public void onSearchInitialized() {
        showLoading();
        presenter.send();
    }

    /**
     * Case-sensitive title substring filter over the cache, e.g. key "Fund" keeps "Fund request"
     * and drops "fund"; an empty key shows everything again, and an empty cache makes this a
     * no-op.
     */
    @Override
    public void onSearch(String key) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            onDataLoaded(dataList);
        } else {
            List<WorkflowTask> list = new ArrayList<WorkflowTask>();
            for (WorkflowTask item : dataList) {
                if (item.getTitle().contains(key)) {
                    list.add(item);
                }
            }
            onDataLoaded(list);
        }
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, WorkflowTask object) {
        return inflater.inflate(R.layout.base_list_item_layout, null);
    }

    @Override
    public void bindItemView(View itemView, int position, WorkflowTask object) {
        ImageView headIMG = itemView.findViewById(R.id.list_item_head_img);
        TextView nameTXT = itemView.findViewById(R.id.list_item_name_txt);
        TextView titleTXT = itemView.findViewById(R.id.list_item_title_txt);
        TextView contentTXT = itemView.findViewById(R.id.list_item_content_txt);
        TextView dateTXT = itemView.findViewById(R.id.list_item_date_txt);
        TextView stateTXT = itemView.findViewById(R.id.list_item_state_txt);

        // The avatar is the applicant photo, with the creator name also passed to the loader.
        dataHelper.loadImage(headIMG, object.getApplyUserPhoto(), object.getCreateUserName());

        nameTXT.setText(object.getCreateUserName());
        titleTXT.setText(object.getTitle());
        // Activity name alone, or followed by " | " and the participant when one is set, e.g.
        // "Check | C".
        String charTemp = TextUtils.isEmpty(object.getParticipantName()) ? "" : " | " + object.getParticipantName();
        contentTXT.setText(object.getActivityName() + charTemp);
        dateTXT.setText(DateUtils.formatRelativeDay(object.getStartTime()));
        stateTXT.setText(LeaveTypeFormatter.getInstance(getActivity()).convert(object.getProcessState()));
        // The state label is hidden here but still filled in, because onItemClick reads its text
        // as the current state.
        stateTXT.setVisibility(View.GONE);
    }

    /**
     * Only an OK result for request code 258, the code used by onItemClick, reloads the list; any
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 258 && resultCode == Activity.RESULT_OK) {
            onSearchInitialized();
        }
    }

    /**
     * Load-more and refresh both send the full request again.
     */
    @Override
    public void finishLoadMore() {
        onSearchInitialized();
    }

    @Override
    public void finishRefresh() {
        onSearchInitialized();
    }

    /**
     * The search box text, or an empty string when the box is empty.
     */
    @Override
    public String getTitle() {
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    /**
     * Page number from the base class, as a string.
     */
    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    /**
     * Returns the base class page size as a string, not the search text.
     */
    @Override
    public String getSearchKey() {
        return String.valueOf(getPageSize());
    }

    /**
     * The presenter must be assigned before onSearchInitialized sends the first request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new WaitingListRequest(getActivity(), this);
        dataHelper = ImageLoader.getInstance(getActivity());

        setSearchVisible(true);

        onSearchInitialized();
    }

    /**
     * Clears the loading indicator and stops the pull-to-refresh animation once a request ends.
     */
    @Override
    public void onFinish() {
        dismissLoading();
        listView.onRefreshComplete();
    }

    /**
     * Replaces the cache and shows the full list, leaving any typed search key unapplied.
     */
    @Override
    public void onSuccess(List<WorkflowTask> dataList) {
        this.dataList = dataList;
        onDataLoaded(dataList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter index equals the click position minus one, so a tap at position 1 opens task 0.
        WorkflowTask wfObject = adapter.getItem(position - 1);
        TextView stateTXT = ViewFinder.findView(view, R.id.list_item_state_txt);

        // A null intent means no screen maps to this form id, so the tap does nothing.
        Intent intent = LeaveTypeFormatter.getInstance(getActivity()).getFormIntent(wfObject.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean jumpBean = new TaskJumpBean();
            jumpBean.setBusinessKey(wfObject.getBusinessKey());
            jumpBean.setProcessId(wfObject.getProcessId());
            jumpBean.setType("WAITING");
            jumpBean.setTaskId(wfObject.getTaskId());
            jumpBean.setFormId(wfObject.getFormId());
            jumpBean.setHandler(wfObject.getParticipantName());
            // The current state comes from the hidden row label, so it is the formatter's text for
            // the process state.
            jumpBean.setCurState(stateTXT.getText().toString());
            // Carries the approval list activity class inside the bean for the opened screen.
            jumpBean.setJumpClass(WorkFlowApprovalListActivity.class);

            intent.putExtra("extra_data2", jumpBean);

            // Started for a result with code 258 so that onActivityResult can reload the list
            // after an OK return.
            startActivityForResult(intent, 258);
        }
    }
}
