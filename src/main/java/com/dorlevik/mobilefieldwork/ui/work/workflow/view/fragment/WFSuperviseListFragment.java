/*
 * Shows one supervision page of workflow processes as a searchable pull-to-refresh card list. The
 * page type passed to newInstance is "overtime", "aborted" or "allcompleted". onViewCreated reads
 * the arguments, creates a SuperviseProcessRequest bound to this fragment and sends it. The
 * overridden getters expose the page number, page size, search text, page type and second argument
 * through the StateListView interface. onSuccess hands results to onDataLoaded, onFinish hides the
 * loading indicator, and refresh, load-more and search all resend the same request. Each row has
 * tagged action labels, which a per-row listener turns into a message screen or the form detail.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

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
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseCbActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFSuperviseListActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.adapter.DelegatingListAdapter;
import app.common.DateUtils;
import app.localization.LocalizedStrings;
import app.presenter.impl.SuperviseProcessRequest;
import app.util.IntentKeys;
import app.util.ViewFinder;
import app.view.StateListView;
import callback.RequestCallback;
import workflow.model.TaskJumpBean;
import workflow.model.WorkflowProcessInfo;
import helper.LeaveTypeFormatter;

import java.util.List;

/**
 * 工作流程-工作流程督办-超时办理、已办结、终止办理
 *
 */
public class WFSuperviseListFragment extends WqbBaseListviewFragment<WorkflowProcessInfo> implements StateListView {
    /**
     * Set in onViewCreated before the first reloadData call; every reload sends through this one
     * request object.
     */
    public RequestCallback presenter = null;// 超时办理、已办结、终止办理页面
    public LeaveTypeFormatter workflowHelper = null;

    /**
     * Action codes are stored as view tags on the row labels. They are constant variables, which
     * lets the listener use them directly as switch case labels.
     */
    public final int sendMsgAction = 1;
    public final int showDetailAction = 2;

    /**
     * Read from the IntentKeys.EXTRA_DATA argument. bindItemView compares it with the three
     * page-type strings to choose which actions a row offers.
     */
    public String state;// 页面类型（overtime、allcompleted、aborted）
    /**
     * Second newInstance argument, read from "extra_data1"; getSearchText returns it unchanged.
     */
    public String extraData1;
    /**
     * Replaced each time a row is bound, so it holds only the most recently bound row's listener;
     * each label keeps its own reference.
     */
    public SuperviseActionClickListener actionListener;

    /**
     * Returns the page size as a string rather than any search text; a page size of 10 gives "10".
     */
    @Override
    public String getSearchKey() {
        return String.valueOf(getPageSize());
    }

    /**
     * An empty or null search box yields "" instead of the string "null".
     */
    @Override
    public String getSearchType() {
        // 搜索关键字
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    /**
     * Opens the form screen for a process. getFormIntent maps the form id to an Intent, and a null
     * result means nothing happens. The TaskJumpBean is sent under "extra_data2" and carries the
     * business key, process id and form id, with empty type and task id. It also holds
     * WFSuperviseListActivity as its jump class, the converted state label and the current
     * handler.
     */
    public final void startFlow(WorkflowProcessInfo info) {
        Intent intent = workflowHelper.getFormIntent(info.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean bean = new TaskJumpBean();
            bean.setBusinessKey(info.getBusinessKey());
            bean.setProcessId(info.getProcessId());
            bean.setType("");
            bean.setTaskId("");
            bean.setFormId(info.getFormId());
            bean.setJumpClass(WFSuperviseListActivity.class);
            intent.putExtra("extra_data2", bean);
            bean.setCurState(workflowHelper.convert(info.getCurrentState()));
            bean.setHandler(info.getCurrentHandle());
            startActivity(intent);
        }
    }

    /**
     * Insets the list by the "large" dimension on the left, right and bottom. It replaces dividers
     * with transparent gaps of the same height so rows show as separated cards. The cast requires
     * the list's parent in the layout to be a FrameLayout.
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

    /**
     * Inflates the shared pull-to-refresh layout with no parent; findListView then looks up
     * base_list_view inside it.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * Page number from the base class, sent as a string.
     */
    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    /**
     * Only hides the loading indicator, unlike the apply list, which also ends the pull-to-refresh
     * animation.
     */
    @Override
    public void onFinish() {
        dismissLoading();
    }

    /**
     * The page type goes under IntentKeys.EXTRA_DATA and the second string under "extra_data1".
     * onViewCreated reads both back, so the fragment must be built here for its arguments to
     * exist.
     */
    public static WFSuperviseListFragment newInstance(String type, String URI) {
        WFSuperviseListFragment fragment = new WFSuperviseListFragment();
        Bundle args = new Bundle();
        args.putSerializable(IntentKeys.EXTRA_DATA, type);
        args.putSerializable("extra_data1", URI);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before any row click, since startFlow uses workflowHelper; it also shows the search
     * box.
     */
    public final void initHelper() {
        workflowHelper = LeaveTypeFormatter.getInstance(getActivity());
        setSearchVisible(true);
    }

    /**
     * Every load path ends here: the indicator goes on, the request is sent, and onFinish later
     * turns the indicator off.
     */
    public final void reloadData() {
        showLoading();
        presenter.send();
    }

    public final void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked position is shifted down by one before reading the adapter, so list
                // position 1 maps to item 0.
                WorkflowProcessInfo info = (WorkflowProcessInfo) getListAdapter(WFSuperviseListFragment.this).getItem(position - 1);
                openDetail(WFSuperviseListFragment.this, info);
            }
        });
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, WorkflowProcessInfo item) {
        return inflater.inflate(R.layout.work_flow_supervise_list_item, null);
    }

    /**
     * The process line joins the process name, char1 and handler with " | ", skipping empty parts.
     * For example, name "Leave", empty char1 and handler "B" give "Leave | B".
     */
    @Override
    public void bindItemView(View vItemRoot, int position, WorkflowProcessInfo item) {
        TextView txtTitle = ViewFinder.findView(vItemRoot, R.id.supervise_item_title_txt);
        TextView txtSendUser = ViewFinder.findView(vItemRoot, R.id.supervise_item_send_user_txt);
        TextView txtTime = ViewFinder.findView(vItemRoot, R.id.supervise_item_time_txt);
        TextView txtContent = ViewFinder.findView(vItemRoot, R.id.supervise_item_content_txt);
        TextView txtProcessName = ViewFinder.findView(vItemRoot, R.id.supervise_item_process_name_txt);
        TextView txtState = ViewFinder.findView(vItemRoot, R.id.supervise_item_state_txt);
        TextView txtLabel1 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label1_txt);
        TextView txtLabel2 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label2_txt);
        TextView txtLabel3 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label3_txt);
        TextView txtLabel4 = ViewFinder.findView(vItemRoot, R.id.supervise_item_label4_txt);

        txtTitle.setText(item.getFormName());
        txtSendUser.setText(item.getCreateUserName());
        txtTime.setText(DateUtils.formatRelativeDay(item.getOperatTime()));
        txtContent.setText(item.getTitle());
        String processName = item.getProcessName();
        if (!TextUtils.isEmpty(item.getChar1())) {
            processName += " | " + item.getChar1();
        }
        if (!TextUtils.isEmpty(item.getCurrentHandle())) {
            processName += " | " + item.getCurrentHandle();
        }
        txtProcessName.setText(processName);
        txtState.setText(LeaveTypeFormatter.getInstance(getActivity()).convert(item.getCurrentState()));

        String state = getState();
        // Tags are cleared first, so any label this page type leaves unused carries no action
        // code, and the listener ignores it.
        txtLabel1.setTag(null);
        txtLabel2.setTag(null);
        txtLabel3.setTag(null);
        txtLabel4.setTag(null);
        // Overtime rows offer send-message on label1 and details on label2. Aborted and completed
        // rows offer only details on label1 and also make the state text visible. Any other page
        // type leaves all labels untagged.
        if (state.equals("overtime")) {// 超时办理
            bindActionText(txtLabel1, LocalizedStrings.getResourceText(R.string.work_flow_supervise_send_msg), sendMsgAction);
            bindActionText(txtLabel2, LocalizedStrings.getResourceText(R.string.work_flow_supervise_show_detail), showDetailAction);
        } else if (state.equals("aborted") || state.equals("allcompleted")) {// 已办结、终止办理
            bindActionText(txtLabel1, LocalizedStrings.getResourceText(R.string.work_flow_supervise_show_detail), showDetailAction);
            txtState.setVisibility(View.VISIBLE);
        }
        // One listener per row captures that row's item, so every label acts on the process of its
        // own row.
        actionListener = new SuperviseActionClickListener(item);
        txtLabel1.setOnClickListener(actionListener);
        txtLabel2.setOnClickListener(actionListener);
        txtLabel3.setOnClickListener(actionListener);
        txtLabel4.setOnClickListener(actionListener);
    }

    /**
     * The tag set here is the Integer the click listener reads back to pick the action.
     */
    public final void bindActionText(TextView txtAction, String text, int action) {
        txtAction.setText(text);
        txtAction.setTag(action);
    }

    /**
     * Maps a label's tag to an action on the item captured when the row was bound.
     */
    public class SuperviseActionClickListener implements View.OnClickListener {
        public WorkflowProcessInfo item;

        public SuperviseActionClickListener(WorkflowProcessInfo item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Untagged labels have a null tag and fall out here without doing anything.
            if (!(tag instanceof Integer)) {
                return;
            }
            int action = (Integer) tag;
            switch (action) {
                case sendMsgAction:// 发送短信
                    // Hands the whole process item to WFSuperviseCbActivity under
                    // IntentKeys.EXTRA_DATA.
                    Intent intent = new Intent(getActivity(), WFSuperviseCbActivity.class);
                    intent.putExtra(IntentKeys.EXTRA_DATA, item);
                    startActivity(intent);
                    break;

                case showDetailAction:// 查看详情
                    openDetail(WFSuperviseListFragment.this, item);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(List<WorkflowProcessInfo> result) {
        // The base class fills the adapter from the returned page.
        onDataLoaded(result);
    }

    /**
     * Static access to the adapter for use from the anonymous click listener.
     */
    public static DelegatingListAdapter getListAdapter(WFSuperviseListFragment fragment) {
        return fragment.adapter;
    }

    public static void openDetail(WFSuperviseListFragment fragment, WorkflowProcessInfo info) {
        fragment.startFlow(info);
    }

    @Override
    public void finishLoadMore() {
        // Load-more sends the same request as refresh; the page number comes from getPage.
        reloadData();// 刷新数据
    }

    @Override
    public void finishRefresh() {
        reloadData();// 刷新数据
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. The arguments are read first because state and extraData1 are
        // request inputs. The request and the helper must exist before reloadData sends.
        super.onViewCreated(view, savedInstanceState);
        state = (String) getArguments().get(IntentKeys.EXTRA_DATA);// 页面类型
        extraData1 = (String) getArguments().get("extra_data1");
        presenter = new SuperviseProcessRequest(getActivity(), this);
        initHelper();
        bindItemClick();
        reloadData();
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword parameter is not used; the request picks up the box text through
        // getSearchType.
        reloadData();
    }

    @Override
    public String getSearchText() {
        // Returns the second factory argument, not the search box text.
        return extraData1;
    }
}
