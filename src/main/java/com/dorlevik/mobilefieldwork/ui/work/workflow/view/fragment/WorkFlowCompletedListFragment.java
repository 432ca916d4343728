/*
 * Lists workflow processes fetched by a CompletedListRequest in a pull-to-refresh list, filters
 * them locally by title, and opens a tapped process's form with a COMPLETED jump bean.
 * onViewCreated creates the request and image loader, sends the first request, and registers a
 * local broadcast receiver that reloads the list whenever the completed-list refresh action
 * arrives. onDestroy unregisters that receiver. Every load goes through onSearchInitialized, which
 * shows the loading indicator and sends the request. Results arrive in onSuccess, which caches the
 * full list, and in onFinish, which hides the indicator and ends the pull animation.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import app.common.BroadcastActions;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.LocalBroadcastHelper;

import app.presenter.impl.CompletedListRequest;

import app.util.ViewFinder;

import app.view.TitledItemListView;

import java.util.ArrayList;
import java.util.List;

import callback.RequestCallback;

import helper.LeaveTypeFormatter;

import workflow.model.TaskJumpBean;
import workflow.model.WorkFlowProcess;

/**
 * 模块名称：工作流（已处理）
 */
public class WorkFlowCompletedListFragment extends WqbBaseListviewFragment<WorkFlowProcess> implements TitledItemListView {
    /**
     * Created in onViewCreated with this fragment as its callback view; any reload before that
     * point would fail on null.
     */
    public RequestCallback presenter;
    /**
     * Image loader used by bindItemView for row avatars, fetched in onViewCreated.
     */
    public ImageLoader dataHelper;
    /**
     * Full last result; onSearch filters it locally, and while it is null or empty a search does
     * nothing.
     */
    public List<WorkFlowProcess> dataList = null;

    public static WorkFlowCompletedListFragment newInstance() {
        return new WorkFlowCompletedListFragment();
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
     * Shows the loading indicator before sending, and onFinish clears it; the receiver, pull-down
     * and load-more all reload through here.
     */
    @Override
    public void onSearchInitialized() {
        showLoading();
        presenter.send();
    }

    /**
     * Filters the cache by case-sensitive substring on the title: key "Leave" keeps "Annual Leave"
     * but not "leave form". An empty key restores the full cache.
     */
    @Override
    public void onSearch(String key) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            onDataLoaded(dataList);
        } else {
            List<WorkFlowProcess> list = new ArrayList<WorkFlowProcess>();
            for (WorkFlowProcess item : dataList) {
                if (item.getTitle().contains(key)) {
                    list.add(item);
                }
            }
            onDataLoaded(list);
        }
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position, WorkFlowProcess object) {
        return inflater.inflate(R.layout.base_list_item_layout, null);
    }

    @Override
    public void bindItemView(View itemView, int position, WorkFlowProcess object) {
        ImageView headIMG = itemView.findViewById(R.id.list_item_head_img);
        TextView nameTXT = itemView.findViewById(R.id.list_item_name_txt);
        TextView titleTXT = itemView.findViewById(R.id.list_item_title_txt);
        TextView contentTXT = itemView.findViewById(R.id.list_item_content_txt);
        TextView dateTXT = itemView.findViewById(R.id.list_item_date_txt);
        TextView stateTXT = itemView.findViewById(R.id.list_item_state_txt);

        // Unlike the other lists, the avatar here comes from the process's user photo, with the
        // creator name also passed to the loader.
        dataHelper.loadImage(headIMG, object.getUserPhoto(), object.getCreateUserName());
        nameTXT.setText(object.getCreateUserName());
        titleTXT.setText(object.getTitle());
        // The current handler is appended after " | " only when present, so char1 "Done" with
        // handler "B" reads "Done | B".
        String charTemp = TextUtils.isEmpty(object.getCurrentHandle()) ? "" : " | " + object.getCurrentHandle();
        contentTXT.setText(object.getChar1() + charTemp);
        dateTXT.setText(DateUtils.formatRelativeDay(object.getStartTime()));
        // The formatted current state shown here is what onItemClick passes on as the current
        // state.
        stateTXT.setText(LeaveTypeFormatter.getInstance(getActivity()).convert(object.getCurrentState()));
    }

    /**
     * Reloads the list when another screen broadcasts the completed-list refresh action; it is
     * registered in onViewCreated and unregistered in onDestroy.
     */
    public BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The emptiness check keeps a null action from reaching equals, and any other action
            // is ignored.
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.ACTION_WF_COMPLETED_LIST_REFRESH)) {
                onSearchInitialized();
            }
        }
    };

    /**
     * Load-more and refresh both repeat the full request instead of fetching only a further page.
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


    @Override
    public String getTitle() {
        // The search box text, or an empty string when the box is empty.
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter must exist before the onSearchInitialized call below sends the first
        // request.
        super.onViewCreated(view, savedInstanceState);
        presenter = new CompletedListRequest(getActivity(), this);
        dataHelper = ImageLoader.getInstance(getActivity());

        setSearchVisible(true);

        onSearchInitialized();
        // 添加监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_WF_COMPLETED_LIST_REFRESH);
        // Registration happens after the first load is sent, so a refresh broadcast from this
        // point on triggers a further reload.
        LocalBroadcastHelper.Companion.getInstance3().registerReceiver(completionReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver so broadcasts no longer reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销监听
        LocalBroadcastHelper.Companion.getInstance3().unregisterReceiver(completionReceiver);
    }

    @Override
    public void onFinish() {
        // Ends both busy signals started by a load: the loading indicator and the pull-to-refresh
        // animation.
        dismissLoading();
        listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(List<WorkFlowProcess> dataList) {
        // Replaces the cache and shows the full new list; a typed search key is not applied to it
        // locally.
        this.dataList = dataList;
        onDataLoaded(dataList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index, so a tap at position 1 opens item
        // 0.
        WorkFlowProcess process = adapter.getItem(position - 1);
        TextView stateTXT = ViewFinder.findView(view, R.id.list_item_state_txt);

        // A null intent from the formatter means the form id maps to no screen, and the tap does
        // nothing.
        Intent intent = LeaveTypeFormatter.getInstance(getActivity()).getFormIntent(process.getFormId(), 1);
        if (intent != null) {
            TaskJumpBean taskBean = new TaskJumpBean();
            taskBean.setBusinessKey(process.getBusinessKey());
            taskBean.setProcessId(process.getProcessId());
            taskBean.setType("COMPLETED");
            taskBean.setFormId(process.getFormId());
            taskBean.setHandler(process.getCurrentHandle());
            // The state is read from the row's label, so it is the formatted text shown to the
            // user.
            taskBean.setCurState(stateTXT.getText().toString());

            intent.putExtra("extra_data2", taskBean);

            startActivity(intent);
        }
    }
}
