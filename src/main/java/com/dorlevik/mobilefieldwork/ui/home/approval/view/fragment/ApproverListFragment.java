/*
 * Shows a list of approval documents loaded through ApprovalListPresenter, and filters it locally
 * by title. newInstance stores a type number in the arguments. onViewCreated reads that number
 * into curType, loads the state arrays and image loader, sends the first request, and registers a
 * local broadcast receiver that resends it; onDestroy unregisters that receiver. The presenter
 * answers through updateView, which keeps a copy of the full result so onSearch can filter it
 * without a new request. curType also decides which user each row shows, and it is passed on when
 * a row opens its detail.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.view.fragment;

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

import app.common.ActivityNavigator;
import app.common.BroadcastActions;
import app.common.DateUtils;
import app.common.ImageLoader;
import app.common.LocalBroadcastHelper;
import app.log2.Logger;
import app.audit.DocumentListItem;
import app.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

import approvalpresenter.ApprovalListPresenter;
import approvalview.ApprovalListView;
import callback.RequestCallback;

public class ApproverListFragment extends WqbBaseListviewFragment<DocumentListItem> implements ApprovalListView {
    public ImageLoader imageLoader;
    /**
     * 流程列表状态名称和状态值，用于标识不同的状态
     */
    public String[] stateNames, stateValues;

    /**
     * Set in onViewCreated, and refreshList sends through it, so no refresh can start before that
     * point.
     */
    public RequestCallback presenter = null;
    /**
     * Holds the full, unfiltered result of the last load, kept apart from the adapter's list. It
     * stays null until the first updateView, or when the presenter passes null.
     */
    public List<DocumentListItem> approvalList = null;

    /**
     * 当前类型
     */
    public int curType = 0;

    /**
     * curType is boxed and stored as a Serializable under EXTRA_DATA. onViewCreated unboxes it
     * with an int cast, so the fragment needs this argument set.
     */
    public static ApproverListFragment newInstance(int curType) {
        ApproverListFragment fragment = new ApproverListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(IntentKeys.EXTRA_DATA, curType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCurType() {
        return curType;
    }

    @Override
    public PullToRefreshListView findListView(View currentView) {
        return currentView.findViewById(R.id.base_list_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * Loading more and pulling to refresh both just resend the same presenter request.
     */
    @Override
    public void finishLoadMore() {
        refreshList();
    }

    @Override
    public void finishRefresh() {
        refreshList();
    }

    @Override
    public void onSearch(String lastSearchText) {
        // No filtering happens until a load has produced at least one item, so an early search
        // leaves the list untouched.
        if (approvalList == null || approvalList.size() == 0) {
            return;
        }

        // An empty search restores every loaded item. A copy is passed so that clearing the
        // adapter's list does not empty approvalList.
        if (TextUtils.isEmpty(lastSearchText)) {
            onDataLoaded(new ArrayList<>(approvalList));
        } else {
            // This is a plain case-sensitive substring match on titles. With the titles "Leave"
            // and "Trip", the text "ea" keeps only "Leave", and "Ea" keeps neither.
            List<DocumentListItem> result = new ArrayList<>();
            for (DocumentListItem itemData : approvalList) {
                if (itemData.getTitle().contains(lastSearchText)) {
                    result.add(itemData);
                }
            }
            onDataLoaded(result);
        }
    }

    /**
     * Must run before any row is bound, because bindItemView reads imageLoader, stateNames and
     * stateValues. The two arrays are treated as parallel lists matched by index.
     */
    public final void initData() {
        imageLoader = ImageLoader.getInstance(getActivity());
        stateNames = getResources().getStringArray(R.array.home_approval_list_state_name);
        stateValues = getResources().getStringArray(R.array.home_approval_list_state_value);
        setSearchVisible(true);
    }

    @Override
    public String getPageSizeText() {
        return String.valueOf(getPageSize());
    }

    @Override
    public String getPage() {
        return String.valueOf(getPage2());
    }

    @Override
    public String getSearchText() {
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    public void refreshList() {
        presenter.send();
    }

    @Override
    public View createItemView(LayoutInflater inflater, int i, DocumentListItem itemData) {
        return inflater.inflate(R.layout.home_approval_list_item, null);
    }

    @Override
    public void bindItemView(View itemView, int i, DocumentListItem itemData) {
        ImageView headIgv = itemView.findViewById(R.id.approver_list_head_icon_igv);
        TextView nameTxt = itemView.findViewById(R.id.approver_list_name_txt);
        TextView stateTxt = itemView.findViewById(R.id.approver_list_state_txt);
        TextView dateTxt = itemView.findViewById(R.id.approver_list_date_txt);
        TextView titleTxt = itemView.findViewById(R.id.approver_list_title_txt);

        // 头像和名字
        if (curType == 0) {
            nameTxt.setText(itemData.getToUserName());
            imageLoader.loadImage(headIgv, itemData.getToUserPhoto(), itemData.getToUserName());
        } else {
            nameTxt.setText(itemData.getFromUserName());
            imageLoader.loadImage(headIgv, itemData.getFromUserPhoto(), itemData.getFromUserName());
        }
        // 日期
        String startDay = DateUtils.dateOnly(itemData.getInputDate());
        dateTxt.setText(startDay);
        // 流程标题
        titleTxt.setText(itemData.getTitle());
        // 流程审批状态
        for (int index = 0; index < stateValues.length; index++) {
            if (stateValues[index].equals(itemData.getIsDone())) {
                stateTxt.setText(stateNames[index]);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so the receiver stops calling refreshList
        // once the fragment is destroyed.
        LocalBroadcastHelper.Companion.getInstance3().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the click position minus one, so position 1 opens the first item.
        DocumentListItem itemData = adapter.getItems().get(position - 1);
        ActivityNavigator.openApproveDetail(getActivity(), itemData.getDocuId(), curType);
    }

    @Override
    public String getDocuId() {
        return "";
    }

    /**
     * 接收广播用于刷新列表
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.ACTION_APPROVAL_LIST_REFRESH)) {
                Logger.debug("Receiver broadcast to refresh approval list");
                refreshList();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ApprovalListPresenter(getActivity(), this);
        // Read before the first request and before any row is bound, since bindItemView branches
        // on it.
        curType = (int) getArguments().get(IntentKeys.EXTRA_DATA);
        initData();
        refreshList();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_APPROVAL_LIST_REFRESH);
        LocalBroadcastHelper.Companion.getInstance3().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void updateView(ArrayList<DocumentListItem> list) {
        dismissLoading();
        approvalList = list == null ? null : new ArrayList<>(list);// 列表适配器会清空它拿到的列表
        // The list the presenter passed goes to onDataLoaded, while approvalList keeps the copy
        // that onSearch filters later.
        onDataLoaded(list);
    }
}
