/*
 * Lists schedule records for a start-to-end range and lets the user insert records or edit one
 * person's day. onCreateView keeps the inflater, onViewCreated finds the views and adds a hidden
 * footer button, and onActivityCreated reads the range, builds the loaders and adapter, then
 * loads; each step uses fields set by the one before, so that order matters. ShiftListLoader and
 * ShiftAddRequest get their inputs through getStartTime, getEndTime and getMiretoIds, and answer
 * in onMiretoListLoaded and onInsertFinished.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.ActivityNavigator;
import app.util.IntentKeys;
import app.log2.Logger;
import app.mireto.MiretoRecord;
import app.roster.ShiftAddRequest;
import app.roster.ShiftListLoader;
import app.util.ViewFinder;
import app.workadjust.WorkAdjustMiretoAdapter;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.fragment.WqbBaseFragment;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.WorkAdjustMiretoEditActivity;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import app.view.ShiftAddView;
import app.view.ShiftListView;

import java.util.List;

/**
 * 排班-新增排班
 */
public class WorkAdjustPbListFragment extends WqbBaseFragment implements ShiftListView, View.OnClickListener, ShiftAddView {
    /**
     * Kept from onCreateView because onViewCreated inflates the footer and onActivityCreated
     * builds the adapter with it.
     */
    public LayoutInflater inflater = null;
    public ExpandableStickyListHeadersListView listView = null;
    public WorkAdjustMiretoAdapter listAdapter = null;
    public TextView emptyView = null;
    public View footerView = null;

    public ShiftListLoader listPresenter = null;
    public ShiftAddRequest insertPresenter = null;

    /**
     * Range strings from the arguments, returned as they are by getStartTime and getEndTime.
     */
    public String startTimeStr = null;
    public String endTimeStr = null;

    public WorkAdjustPbListFragment() {
        super();
    }

    /**
     * The end string goes under the literal key "extra_data1", which onActivityCreated reads back.
     */
    public static WorkAdjustPbListFragment newInstance(String startTimeStr, String endTimeStr) {
        WorkAdjustPbListFragment fragment = new WorkAdjustPbListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.EXTRA_DATA, startTimeStr);
        bundle.putString("extra_data1", endTimeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            startTimeStr = getArguments().getString(IntentKeys.EXTRA_DATA);
            endTimeStr = getArguments().getString("extra_data1");
        }

        listPresenter = new ShiftListLoader(getActivity(), this);
        insertPresenter = new ShiftAddRequest(getActivity(), this);

        listAdapter = new WorkAdjustMiretoAdapter(getActivity(), inflater, null);
        listView.setAdapter(listAdapter);

        Logger.debug("mStartTimeStr = " + startTimeStr + ", mEndTimeStr = " + endTimeStr);
        // Loading starts only here, once the loaders and adapter exist.
        reloadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.workadjust_pb_list_empty_tv) {

            ActivityNavigator.openPage(getActivity(), true);

        } else if (v.getId() == R.id.workadjust_mireto_insert_btn) {

            // The loading indicator stays up until onInsertFinished dismisses it on failure, or on
            // success until the reloaded list arrives in onMiretoListLoaded.
            showLoading();

            insertPresenter.send();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.workadjust_pb_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = ViewFinder.findView(view, R.id.workadjust_pb_list_listview);
        emptyView = ViewFinder.findViewWithClick(view, R.id.workadjust_pb_list_empty_tv, this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 调整一人当天的排班
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer is added after the items, so its row position equals getCount() and
                // is ignored here.
                if (position >= listAdapter.getCount()) return;
                Intent intent = new Intent(getActivity(), WorkAdjustMiretoEditActivity.class);
                intent.putExtra(IntentKeys.EXTRA_DATA, listAdapter.getItem(position));
                // Started from the activity, so the result for request code 4103 goes to the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 4103);
            }
        });
        footerView = inflater.inflate(R.layout.workadjust_mireto_footerview_layout, null);
        ViewFinder.findViewWithClick(footerView, R.id.workadjust_mireto_insert_btn, this);
        listView.addFooterView(footerView);
        // Hidden until a load finds at least one record that getMiretoIds would include.
        footerView.setVisibility(View.GONE);
    }

    public void reloadData() {
        showLoading();
        listPresenter.send();
    }

    @Override
    public String getMiretoIds() {
        // Joins the pbId of every type "1" record with commas and drops the trailing comma:
        // records with ids a and b give "a,b"; none give an empty string.
        StringBuffer idSb = new StringBuffer();
        for (MiretoRecord pbRecord : listAdapter.getItems()) {
            if (!TextUtils.isEmpty(pbRecord.pbId) && "1".equals(pbRecord.type)) {
                idSb.append(pbRecord.pbId);
                idSb.append(",");
            }
        }
        return idSb.length() > 0 ? idSb.substring(0, idSb.length() - 1) : "";
    }

    @Override
    public void onMiretoListLoaded(List<MiretoRecord> list) {
        dismissLoading();
        // A null or empty list shows the empty view instead; the adapter keeps whatever items it
        // had.
        if(list!=null&&list.size()>0){
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            listAdapter.setItems(list);
            listAdapter.notifyDataSetChanged();

            // 存在类型为 "1" 且 pbId 非空的记录时显示底部按钮
            for (MiretoRecord pbRecord : list) {
                if (!TextUtils.isEmpty(pbRecord.pbId) && "1".equals(pbRecord.type)) {
                    footerView.setVisibility(View.VISIBLE);
                    // Stops at the first match; the footer is never hidden here, only in
                    // onViewCreated and after a successful insert.
                    return;
                }
            }
        }else{
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getStartTime() {
        return startTimeStr;
    }

    @Override
    public String getEndTime() {
        return endTimeStr;
    }

    @Override
    public void onInsertFinished(boolean isPostSuccess) {
        // On success the footer is hidden and the list reloaded, leaving the loading indicator to
        // onMiretoListLoaded; on failure it is dismissed at once.
        if (isPostSuccess) {
            footerView.setVisibility(View.GONE);
            listPresenter.send();
        } else {
            dismissLoading();
        }
    }
}
