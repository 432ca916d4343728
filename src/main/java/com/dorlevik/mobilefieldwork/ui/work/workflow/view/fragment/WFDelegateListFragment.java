/*
 * Lists workflow tasks either for delegating them (curType 1) or for taking a delegation back (any
 * other value), with a detail link on each item. onViewCreated builds three requests, reads
 * curType from the arguments set by newInstance, registers a local refresh receiver and loads the
 * first page. Clicking an item's action button stores that task in selectedItem. Delegating first
 * opens a person selector (request code 259); onActivityResult keeps the chosen ids in
 * resultTaskIds and sends the delegate request. Taking back sends its request at once. The
 * requests read their inputs through getTaskIds and getApproveRemark. They report success through
 * setTaskIds or setApproveRemark, which broadcast ACTION_DELEGATE_LIST_REFRESH so every registered
 * list reloads.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateListActivity;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.common.ActivityNavigator;
import app.common.BroadcastActions;
import app.common.DateFormatter;
import app.common.DateUtils;
import app.common.LocalBroadcastHelper;

import java.util.List;

import app.util.IntentKeys;
import app.util.ViewFinder;

import workflow.model.TaskJumpBean;
import workflow.model.WorkFlowTask;

import app.presenter.impl.DelegateListRequest;
import app.presenter.impl.SendWaitingDelegateRequest;
import app.presenter.impl.TakeBackDelegateRequest;

import app.view.DelegateSetView;
import app.view.TaskActionView;
import app.view.TaskIdsView;

import helper.LeaveTypeFormatter;

import app.localization.LocalizedStrings;

import callback.RequestCallback;

/**
 * 工作流：代办设置列表页面
 */
public class WFDelegateListFragment extends WqbBaseListviewFragment<WorkFlowTask> implements DelegateSetView, TaskActionView, TaskIdsView {
    public RequestCallback delegatePresenter;// 代办请求
    public RequestCallback supervisePresenter;// 可以发送的一组代办请求
    public RequestCallback cancelPresenter;// 可以收回的一组代办请求

    public int curType;// 当前类型（来自：委托任务界面和委托收回界面）
    public WorkFlowTask selectedItem;// 当前选中项
    public String resultTaskIds;// 返回的taskIds（来自委托任务界面）

    @Override
    public PullToRefreshListView findListView(View rootView) {
        // The cast below requires the list view's parent to be a FrameLayout. A transparent
        // divider as tall as the margin spaces items apart like separate cards.
        PullToRefreshListView listView = rootView.findViewById(R.id.base_list_view);
        ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.large);
        params.setMargins(margin, 0, margin, margin);
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.getRefreshableView().setDividerHeight(margin);

        return listView;
    }

    // ---------------- 默认ContentView显示 -------------------------------------
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    @Override
    public String getSearchKey() {
        // The page size is passed to the request as the search key string.
        return String.valueOf(getPageSize());
    }

    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    /**
     * These values are stored as view tags by setLabel and read back in
     * ActionClickListener.onClick.
     */
    public final int ACTION_DELEGATE = 1, ACTION_CANCEL = 2, ACTION_DETAIL = 3;

    @Override
    public View createItemView(LayoutInflater inflater, final int position, WorkFlowTask item) {
        return inflater.inflate(R.layout.work_flow_supervise_list_item, null);
    }

    public LeaveTypeFormatter flowHelper = null;
    public ActionClickListener clickListener;

    @Override
    public void bindItemView(View rootView, final int position, final WorkFlowTask task) {
        // 待办标题
        TextView titleText = ViewFinder.findView(rootView, R.id.supervise_item_title_txt);
        // 待办时间
        TextView dateText = ViewFinder.findView(rootView, R.id.supervise_item_time_txt);
        // 待办内容
        TextView contentText = ViewFinder.findView(rootView, R.id.supervise_item_content_txt);
        // 流程名称
        TextView processNameText = ViewFinder.findView(rootView, R.id.supervise_item_process_name_txt);
        // 当前状态
        TextView stateText = ViewFinder.findView(rootView, R.id.supervise_item_state_txt);
        // 发送人
        TextView senderText = ViewFinder.findView(rootView, R.id.supervise_item_send_user_txt);
        // 左侧按钮
        TextView leftText = ViewFinder.findView(rootView, R.id.supervise_item_label1_txt);
        // 右侧按钮
        TextView rightText = ViewFinder.findView(rootView, R.id.supervise_item_label2_txt);

        int curType = getCurType();
        // Type 1 gets a delegate button; every other type gets a take-back button. The right
        // button opens the detail in both cases.
        if (curType == 1) {
            setLabel(leftText, LocalizedStrings.getResourceText(R.string.work_flow_delegate_title), ACTION_DELEGATE);
            setLabel(rightText, LocalizedStrings.getResourceText(R.string.work_flow_supervise_show_detail), ACTION_DETAIL);
        } else {
            setLabel(leftText, LocalizedStrings.getResourceText(R.string.work_flow_cancel_delegate_title), ACTION_CANCEL);
            setLabel(rightText, LocalizedStrings.getResourceText(R.string.work_flow_supervise_show_detail), ACTION_DETAIL);
        }

        titleText.setText(task.getFormName());
        senderText.setText(task.getCreateUserName());
        dateText.setText(DateUtils.formatRelativeDay(task.getCreateTime()));
        contentText.setText(task.getTitle());
        // For example, with process P, activity A and participant U this reads "P | A | U".
        processNameText.setText(task.getProcessName() + " | " + task.getActivityName() + " | " + task.getParticipantName());

        // A new listener is bound to each row's task. The clickListener field only holds the one
        // created by the most recent bind.
        clickListener = new ActionClickListener(task);
        leftText.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
    }

    public final void setLabel(TextView textView, String content, int tagId) {
        textView.setText(content);
        textView.setTag(tagId);
    }

    public class ActionClickListener implements View.OnClickListener {
        public WorkFlowTask task;

        public ActionClickListener(WorkFlowTask task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            // selectedItem is what getTaskIds later reports to the delegate and take-back
            // requests.
            selectedItem = task;
            // The tag is the int set by setLabel, so it unboxes to one of the three action
            // constants. Any other value falls through the switch and does nothing.
            int tagId = (int) v.getTag();
            switch (tagId) {
                case ACTION_DELEGATE:
                    // The request code 259 is matched in onActivityResult, which continues the
                    // delegation once a person has been chosen.
                    ActivityNavigator.openPersonSelector(getActivity(), false, 259);
                    break;
                case ACTION_CANCEL:
                    reloadCancelList();
                    break;
                case ACTION_DETAIL:
                    openItemDetail(task);
                    break;
            }
        }
    }

    /**
     * 设置列表项目点击事件处理
     */
    public final void setItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one for the header row that the pull-to-refresh
                // list places ahead of the adapter items.
                WorkFlowTask task = (WorkFlowTask) adapter.getItem(position - 1);
                openItemDetail(task);
            }
        });
    }

    public final void openItemDetail(WorkFlowTask task) {
        // When no screen is mapped for the form, the returned intent is null and the click does
        // nothing.
        Intent intent = flowHelper.getFormIntent(task.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean bean = new TaskJumpBean();
            bean.setBusinessKey(task.getBusinessKey());
            bean.setProcessId(task.getProcessId());
            bean.setType(""); // 为“”用于跳转至非待办详情页
            bean.setTaskId(task.getTaskId());
            bean.setFormId(task.getFormId());
            bean.setJumpClass(WFDelegateListActivity.class);
            // The displayed state is converted from the task's raw state through the formatter.
            // The handler shown on the detail screen is the task's participant.
            bean.setCurState(flowHelper.convert(task.getCurrentState()));
            bean.setHandler(task.getParticipantName());// 当前任务处理人
            intent.putExtra("extra_data2", bean);
            startActivity(intent);
        }
    }

    /**
     * 刷新列表
     */
    public final void refreshList() {
        showLoading();// 显示弹出L
        // finishRefresh and finishLoadMore both go through here. The page to load is read back
        // through getPage.
        delegatePresenter.send();
    }

    /**
     * 发送委托请求
     */
    public final void reloadSupervise() {
        showLoading();// 显示弹出L
        supervisePresenter.send();
    }

    public final void reloadCancelList() {
        showLoading();// 显示弹出L
        cancelPresenter.send();
    }

    // 广播
    public BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored. Only the delegate-list refresh action
            // reloads.
            if (!TextUtils.isEmpty(action)) {
                // 刷新页面
                if (action.equals(BroadcastActions.ACTION_DELEGATE_LIST_REFRESH)) {
                    refreshList();
                }
            }
        }

    };

    /**
     * 注册广播
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_DELEGATE_LIST_REFRESH);// 刷新页面
        // Broadcasts sent by sendRefreshBroadcast from any list fragment reach this receiver,
        // including ones sent by this same instance.
        LocalBroadcastHelper.Companion.getInstance3().registerReceiver(reloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (reloadReceiver != null) {
            // Unregistering here pairs with the registration in onViewCreated.
            LocalBroadcastHelper.Companion.getInstance3().unregisterReceiver(reloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化请求
        delegatePresenter = new DelegateListRequest(getActivity(), this);
        supervisePresenter = new SendWaitingDelegateRequest(getActivity(), this);
        cancelPresenter = new TakeBackDelegateRequest(getActivity(), this);

        Bundle bundle = getArguments();
        // The argument is an int boxed by newInstance, so the fragment has to be created through
        // newInstance; otherwise the lookup fails.
        curType = (int) bundle.get(IntentKeys.EXTRA_DATA);

        // The formatter must be set before any item detail opens, because openItemDetail uses it.
        flowHelper = LeaveTypeFormatter.getInstance(getActivity());

        registerReceiver();
        setItemClickListener();
        refreshList();
    }

    @Override
    public void finishRefresh() {
        refreshList();
    }

    @Override
    public void finishLoadMore() {
        refreshList();
    }

    @Override
    public void onSuccess(List<WorkFlowTask> list) {
        onDataLoaded(list);
    }

    @Override
    public void onFinish() {
        // Called after each of the three requests, so it closes the loading view opened by
        // refreshList, reloadSupervise or reloadCancelList.
        dismissLoading();// 隐藏弹出L
    }

    public final void sendRefreshBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ACTION_DELEGATE_LIST_REFRESH);
        LocalBroadcastHelper.Companion.getInstance3().sendBroadcast(intent);
    }

    public static WFDelegateListFragment newInstance(int type) {
        WFDelegateListFragment fragment = new WFDelegateListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.EXTRA_DATA, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setTaskIds(String taskIds) {
        // The returned ids are not used. The list is simply reloaded through the broadcast.
        sendRefreshBroadcast();
    }

    @Override
    public int getCurType() {
        return curType;
    }

    @Override
    public String getTaskIds() {
        // This only holds a task after an item's action button has been clicked. Before that,
        // selectedItem is null.
        return selectedItem.getTaskId();
    }

    @Override
    public String getApproveRemark() {
        // Holds the ids picked in the person selector, which the delegate request reads under this
        // name.
        return resultTaskIds;
    }

    @Override
    public void clearApproveRemark() {
        dismissLoading();// 隐藏弹出L
    }

    @Override
    public void setApproveRemark(String remark) {
        sendRefreshBroadcast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 259) {
                // The fourth entry of the selected-user fields becomes resultTaskIds before the
                // delegate request is sent.
                String[] result = DateFormatter.getSelectedUserFields(data);
                resultTaskIds = result[3];
                reloadSupervise();
            }
        }
    }
}
