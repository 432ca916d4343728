package com.dorlevik.mobilefieldwork.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

import app.util.ViewFinder;
import recycler.RVAdapterCallback;
import recycler.RVItemListener;
import viewholder.ViewHolderFactory;

/**
 * 基于{@link PullToRefreshRecyclerView}的列表页面基类（布局 R.layout.wqb_base_recyclerview_activity）
 */
public abstract class WqbBaseRecyclerViewActivity<T> extends WqbBaseActivity implements RecyclerViewBaseAdapter.ItemClickListener,
        RVAdapterCallback<T, WqbRVBaseVieHolder>, RVItemListener {

    public PullToRefreshRecyclerView refreshView = null;
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> adapter = null;

    /**
     * 页码(下拉刷新时重置为1, 上拉加载更多时加一)
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wqb_base_recyclerview_activity);

        refreshView = ViewFinder.findView(this, R.id.base_recyclerview);
        refreshView.setMode(getRefreshMode());
        refreshView.addItemDecoration(new WqbBaseRVItemDivider(this));
        refreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewCommonAdapter<>(new ViewHolderFactory<T>(this));
        refreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getRVAdapter() {
        return adapter;
    }

    /**
     * 列表数据加载完成: 第一页替换, 其他页追加; 没有更多数据时页码减一
     */
    public void setRVData(List<T> list) {
        if (list == null || list.size() == 0) {
            if (1 == pageNum) {
                adapter.clearItems();
            } else {
                pageNum--;
                showToastRes(R.string.wqb_base_no_more_data);
            }
        } else if (1 == pageNum) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        adapter.notifyDataSetChanged();
        refreshView.onRefreshComplete();
    }

    /**
     * 加载列表数据，由子类实现
     */
    public void loadData() {
    }

    /**
     * 列表的刷新模式，子类可覆盖
     */
    public PullToRefreshBase.Mode getPullToRefreshMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    public PullToRefreshBase.Mode getRefreshMode() {
        return getPullToRefreshMode();
    }

    public int getRVListPageNum() {
        return pageNum;
    }

    public int getRVListPageSize() {
        return pageSize;
    }

    public void cleanRVListPageNum() {
        pageNum = 1;
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public int getRVItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }
}
