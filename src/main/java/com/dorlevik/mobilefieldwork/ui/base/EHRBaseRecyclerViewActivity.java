package com.dorlevik.mobilefieldwork.ui.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.CommonSearchView;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

import recycler.RVAdapterCallback;
import recycler.RVItemListener;
import viewholder.ViewHolderFactory;

/**
 * 功能：EHR列表Activity基类（带标题栏、搜索栏、上下拉列表）
 */
public abstract class EHRBaseRecyclerViewActivity<T> extends EHRTitleBarBaseActivity
        implements RecyclerViewBaseAdapter.ItemClickListener, RecyclerViewBaseAdapter.ItemLongClickListener,
        RVAdapterCallback<T, WqbRVBaseVieHolder>, RVItemListener {

    public PullToRefreshRecyclerView refreshRecyclerView = null;
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> adapter = null;
    public CommonSearchView searchView = null;
    public View emptyView = null;

    public int pageIndex = 1;
    public final int PAGE_SIZE = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        searchView = findViewById(R.id.base_recyclerview_search_view);
        if (null != searchView) {
            searchView.setOnSearchClickListener(key -> onSearchSubmitted(key == null ? "" : key));
        }
        setSearchViewVisible(false);
        emptyView = addEmptyView();

        refreshRecyclerView = findViewById(R.id.base_recyclerview);
        refreshRecyclerView.setMode(getRefreshMode());
        refreshRecyclerView.addItemDecoration(new WqbBaseRVItemDivider(this));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewCommonAdapter<>(new ViewHolderFactory<>(this));
        refreshRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex++;
                loadNextPage();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex = 1;
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
                completeRefresh();
            }
        });
    }

    public int getLayoutResId() {
        return R.layout.base_recyclerview_activity;
    }

    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    public View addEmptyView() {
        FrameLayout layout = findViewById(R.id.base_recyclerview_layout);
        if (layout == null) {
            return null;
        }
        View view = getLayoutInflater().inflate(R.layout.base_empty_layout, layout, false);
        view.setVisibility(View.GONE);
        layout.addView(view);
        return view;
    }

    public void setSearchViewVisible(boolean visible) {
        if (null != searchView) {
            searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 点击搜索后的响应
     */
    protected void onSearchSubmitted(String query) {
    }

    /**
     * 下拉刷新
     */
    public void completeRefresh() {
        runDelayed(() -> refreshRecyclerView.onRefreshComplete(), 200);
    }

    /**
     * 上拉加载下一页
     */
    public void loadNextPage() {
        runDelayed(() -> refreshRecyclerView.onRefreshComplete(), 200);
    }

    /**
     * 列表数据加载完成：第一页替换，之后追加
     */
    public void bindListData(List<T> listData) {
        dismissLoadingDialog();
        if (null == listData || listData.size() == 0) {
            if (1 == pageIndex) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                pageIndex--;
                showToastRes(R.string.wqb_base_no_more_data);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (1 == pageIndex) {
                adapter.setItems(listData);
            } else {
                adapter.addItems(listData);
            }
            adapter.notifyDataSetChanged();
        }
        refreshRecyclerView.onRefreshComplete();
    }

    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getRVAdapter() {
        return adapter;
    }

    public PullToRefreshRecyclerView getRecyclerView() {
        return refreshRecyclerView;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public int getRVItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }

    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onRVItemClick(View itemView, int position) {
    }

    @Override
    public boolean onRVItemLongClick(View itemView, int position) {
        return true;
    }
}
