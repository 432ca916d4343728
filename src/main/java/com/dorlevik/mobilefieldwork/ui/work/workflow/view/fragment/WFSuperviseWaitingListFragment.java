/*
 * Lists work items still waiting to be handled and lets a supervisor add a leader, forward, end a
 * process or open its form. onViewCreated creates three requests bound to this fragment: the list
 * request, the add-approver request and the terminate request. It then loads the list. Clicking a
 * row label records that row as currentItem. Add-leader and forward store the action in type and
 * open a person selector with request code 259. When it returns OK, the chosen user's fields fill
 * state and resultId, and the add-approver request is sent. The processes' getters read
 * currentItem, type, state and resultId through the ProcessActionView and GroupListView
 * interfaces.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseListviewFragment;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseListActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.adapter.DelegatingListAdapter;
import app.common.ActivityNavigator;
import app.common.DateFormatter;
import app.common.DateUtils;
import app.localization.LocalizedStrings;
import app.presenter.impl.AddApproverRequest;
import app.presenter.impl.SuperviseWaitingRequest;
import app.presenter.impl.TerminateProcessRequest;
import app.util.ViewFinder;
import app.view.GroupListView;
import app.view.ProcessActionView;
import callback.RequestCallback;
import workflow.model.ApproveUser;
import workflow.model.TaskJumpBean;
import workflow.model.WorkItemInfo;
import helper.LeaveTypeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作流程-工作流程督办-等待办理
 *
 */
public class WFSuperviseWaitingListFragment extends WqbBaseListviewFragment<WorkItemInfo> implements GroupListView, ProcessActionView {
    /**
     * Sends the list load; used by refresh, load-more, search and both success callbacks.
     */
    public RequestCallback dealPresenter = null;// 等待办理列表
    /**
     * Sent after a person is picked; depends on type, state and resultId being set first.
     */
    public RequestCallback addLeaderPresenter = null;// 增加领导
    /**
     * Sent by the end action; depends on currentItem being set by the click.
     */
    public RequestCallback endPresenter = null;// 终止办理

    /**
     * Action codes stored as label tags. As constant variables they serve directly as switch case
     * labels in the listener.
     */
    public final int ACTION_ADD_LEADER = 1;
    public final int ACTION_FORWARD = 2;
    public final int ACTION_SHOW_DETAIL = 3;
    public final int ACTION_END = 4;

    /**
     * Filled from index 3 of the selected user's fields, and returned by getDeptId.
     */
    public String state;
    /**
     * Filled from index 0 of the selected user's fields, and returned by getApproveContent.
     */
    public String resultId;

    /**
     * The chosen action code as a string, so add-leader gives "1" and forward gives "2".
     */
    public String type;// 操作类型（加签1、转给2）
    /**
     * Set by the row listener before any action runs. getProcessId and getAttachIds read this
     * item's process and task ids.
     */
    public WorkItemInfo currentItem;
    public List<ApproveUser> itemList;
    public WaitingActionClickListener actionListener;
    public LeaveTypeFormatter workflowHelper = null;

    @Override
    public void setApproveContent(String type) {
        reloadList();
    }

    @Override
    public void setType(String type) {
        showToast(R.string.work_flow_deal_success);
        reloadList();
    }

    @Override
    public String getApproveContent() {
        return resultId;
    }

    /**
     * Supplies the current item's task id, not attachment ids, to the request that reads it.
     */
    @Override
    public String getAttachIds() {
        return currentItem.getTaskId();
    }

    /**
     * Returns the page size as a string; a page size of 20 gives "20".
     */
    @Override
    public String getSearchKey() {
        return String.valueOf(getPageSize());
    }

    /**
     * An empty or null search box yields "" rather than "null".
     */
    @Override
    public String getSearchType() {
        // 搜索关键字
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    /**
     * Opens a work item's form. Unlike the process list, the bean carries the item's task id, and
     * the handler is the participant name. When getFormIntent returns null for the form id,
     * nothing happens.
     */
    public final void openDetailFlow(WorkItemInfo info) {
        Intent intent = workflowHelper.getFormIntent(info.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean bean = new TaskJumpBean();
            bean.setBusinessKey(info.getBusinessKey());
            bean.setProcessId(info.getProcessId());
            bean.setType("");
            bean.setTaskId(info.getTaskId());
            bean.setFormId(info.getFormId());
            bean.setJumpClass(WFSuperviseListActivity.class);
            bean.setCurState(workflowHelper.convert(info.getCurrentState()));
            bean.setHandler(info.getParticipantName());
            intent.putExtra("extra_data2", bean);
            startActivity(intent);
        }
    }

    /**
     * Applies the "large" dimension as left, right and bottom margins and as a transparent divider
     * height, giving separated cards. The parent must be a FrameLayout for the cast.
     */
    @Override
    public PullToRefreshListView findListView(View vRoot) {
        PullToRefreshListView vList = vRoot.findViewById(R.id.base_list_view);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vList.getLayoutParams();
        int size = getActivity().getResources().getDimensionPixelSize(R.dimen.large);
        lp.setMargins(size, 0, size, size);
        vList.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        vList.getRefreshableView().setDividerHeight(size);
        return vList;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * Current page number from the base class, as a string.
     */
    @Override
    public String getPage() {
            return String.valueOf(getPage2());
    }

    /**
     * Only valid after a row label click has set currentItem.
     */
    @Override
    public String getProcessId() {
        return currentItem.getProcessId();
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Needs no arguments; all state is built in onViewCreated.
     */
    public static WFSuperviseWaitingListFragment newInstance() {
        return new WFSuperviseWaitingListFragment();
    }

    /**
     * Creates the selection list and the form helper, and shows the search box; openDetailFlow
     * needs the helper.
     */
    public final void initAdapter() {
        itemList = new ArrayList<>();
        workflowHelper = LeaveTypeFormatter.getInstance(getActivity());
        setSearchVisible(true);
    }

    /**
     * Turns on the indicator and sends the list request; onFinish turns the indicator off.
     */
    public final void reloadList() {
        showLoading();
        dealPresenter.send();
    }

    /**
     * Sends the add-approver request for the chosen user and the current item.
     */
    public final void reloadAfterAddLeader() {
        showLoading();
        addLeaderPresenter.send();
    }

    public final void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is shifted down by one, so list position 1 reads adapter
                // item 0.
                WorkItemInfo info = (WorkItemInfo) getListAdapter(WFSuperviseWaitingListFragment.this).getItem(position - 1);
                openDetail(WFSuperviseWaitingListFragment.this, info);
            }
        });
    }

    /**
     * Returns the picked user's field from index 3, not a value held by the list.
     */
    @Override
    public String getDeptId() {
        return state;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, WorkItemInfo item) {
        return inflater.inflate(R.layout.work_flow_supervise_list_item, null);
    }

    /**
     * Every row gets all four actions. The label order is add-leader, forward, end, then details,
     * so label3 carries ACTION_END (4) and label4 ACTION_SHOW_DETAIL (3). The process line joins
     * the process name, activity name and participant with " | ", skipping empty parts.
     */
    @Override
    public void bindItemView(View vItemRoot, int position, WorkItemInfo item) {
        TextView txtTitle = ViewFinder.findView(vItemRoot, R.id.supervise_item_title_txt);
        TextView txtSendUser = ViewFinder.findView(vItemRoot, R.id.supervise_item_send_user_txt);
        TextView txtTime = ViewFinder.findView(vItemRoot, R.id.supervise_item_time_txt);
        TextView txtContent = ViewFinder.findView(vItemRoot, R.id.supervise_item_content_txt);
        TextView txtProcessName = ViewFinder.findView(vItemRoot, R.id.supervise_item_process_name_txt);
        TextView txtLabel1 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label1_txt);
        TextView txtLabel2 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label2_txt);
        TextView txtLabel3 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label3_txt);
        TextView txtLabel4 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label4_txt);

        txtTitle.setText(item.getFormName());
        txtSendUser.setText(item.getCreateUserName());
        txtTime.setText(DateUtils.formatRelativeDay(item.getCreateTime()));
        txtContent.setText(item.getTitle());
        String processName = item.getProcessName();
        if (!TextUtils.isEmpty(item.getActivityName())) {
            processName += " | " + item.getActivityName();
        }
        if (!TextUtils.isEmpty(item.getParticipantName())) {
            processName += " | " + item.getParticipantName();
        }
        txtProcessName.setText(processName);
        bindActionText(txtLabel1, LocalizedStrings.getResourceText(R.string.work_flow_supervise_add_leader), ACTION_ADD_LEADER);
        bindActionText(txtLabel2, LocalizedStrings.getResourceText(R.string.work_flow_supervise_forward), ACTION_FORWARD);
        bindActionText(txtLabel3, LocalizedStrings.getResourceText(R.string.work_flow_supervise_end), ACTION_END);
        bindActionText(txtLabel4, LocalizedStrings.getResourceText(R.string.work_flow_supervise_show_detail), ACTION_SHOW_DETAIL);
        // One listener per row captures that row's item; the field keeps only the most recently
        // bound one.
        actionListener = new WaitingActionClickListener(item);
        txtLabel1.setOnClickListener(actionListener);
        txtLabel2.setOnClickListener(actionListener);
        txtLabel3.setOnClickListener(actionListener);
        txtLabel4.setOnClickListener(actionListener);
    }

    public final void bindActionText(TextView txtAction, String text, int action) {
        txtAction.setText(text);
        txtAction.setTag(action);
    }

    /**
     * Makes the row's item current, then dispatches on the Integer tag that bindItemView set on
     * every label.
     */
    public class WaitingActionClickListener implements View.OnClickListener {
        public WorkItemInfo item;

        public WaitingActionClickListener(WorkItemInfo item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Must come first, because the selector result and the end request both read
            // currentItem later.
            currentItem = item;
            int action = (int) v.getTag();
            switch (action) {
                case ACTION_ADD_LEADER:
                case ACTION_FORWARD://加签、转给（领导）
                    // Both codes open the same person selector; only the stored type tells them
                    // apart.
                    startAction(WFSuperviseWaitingListFragment.this, action);
                    break;
                case ACTION_END://终止办理
                    reloadAfterEnd(WFSuperviseWaitingListFragment.this);
                    break;
                case ACTION_SHOW_DETAIL://查看详情
                    openDetail(WFSuperviseWaitingListFragment.this, item);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(List<WorkItemInfo> result) {
        // The base class fills the adapter from the returned page.
        onDataLoaded(result);
    }

    /**
     * Static setter that stores the item as current and returns it unchanged.
     */
    public static WorkItemInfo setCurrentItem(WFSuperviseWaitingListFragment fragment, WorkItemInfo item) {
        fragment.currentItem = item;
        return item;
    }

    public static DelegatingListAdapter getListAdapter(WFSuperviseWaitingListFragment fragment) {
        return fragment.adapter;
    }

    public static void startAction(WFSuperviseWaitingListFragment fragment, int action) {
        fragment.startSelectActivity(action);
    }

    /**
     * Records the action as a string, then opens the multi-select person picker with request code
     * 259. onActivityResult matches that code.
     */
    public final void startSelectActivity(int type) {
        this.type = String.valueOf(type);
        ActivityNavigator.openPersonSelector(getActivity(), true, 259);// 选择人员
    }

    public static void openDetail(WFSuperviseWaitingListFragment fragment, WorkItemInfo item) {
        fragment.openDetailFlow(item);
    }

    /**
     * The three requests are created before initAdapter and bindItemClick, and reloadList runs
     * last because it sends the list request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dealPresenter = new SuperviseWaitingRequest(getActivity(), this);
        addLeaderPresenter = new AddApproverRequest(getActivity(), this);//加签
        endPresenter = new TerminateProcessRequest(getActivity(), this);//终止办理
        initAdapter();
        bindItemClick();
        reloadList();
    }

    @Override
    public void onSearch(String keyword) {
        reloadList();
    }

    @Override
    public void finishLoadMore() {
        reloadList();// 刷新数据
    }

    @Override
    public void finishRefresh() {
        reloadList();// 刷新数据
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from request 259 acts. The selected fields are unpacked, index 3 going
        // to state and index 0 to resultId, and the add-approver request is sent. Any other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 259:// 选择人员返回
                    String[] strs = DateFormatter.getSelectedUserFields(data);
                    state = strs[3];
                    resultId = strs[0];
                    reloadAfterAddLeader();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onFinish() {
        // Hides the indicator after any of the three requests finishes.
        dismissLoading();
    }

    public static void reloadAfterEnd(WFSuperviseWaitingListFragment fragment) {
        fragment.refreshAfterEnd();
    }

    /**
     * Ends the process of currentItem by sending the terminate request, with the indicator shown
     * until onFinish.
     */
    public final void refreshAfterEnd() {
        showLoading();
        endPresenter.send();
    }
}
