/*
 * Base list screen that shows pages of items of type T in a pull-to-refresh RecyclerView with an
 * optional search bar and an empty-state view. onCreateView inflates the layout and keeps the root
 * view and inflater, which onViewCreated then uses to build the search bar, empty view, list,
 * decoration, layout manager and adapter through overridable factory methods. Pulling down resets
 * pageIndex to 1 and calls refreshData; pulling up increments it and calls loadNextPage.
 * Subclasses fetch data in those methods and hand each page to showListData, which replaces or
 * appends items, shows the empty view, or steps pageIndex back when a later page is empty.
 */
package com.dorlevik.mobilefieldwork.ui.base.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.base.recyclerView.LinearLayoutTopManager;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.CommonSearchView;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import app.log2.Logger;

import recycler.RVAdapterCallback;
import recycler.RVItemListener;

import java.util.List;

import viewholder.ViewHolderFactory;

/**
 * 功能：EHR列表Fragment基类
 */
public abstract class EHRBaseRecyclerViewFragment<T>
        extends EHRBaseFragment
        implements RecyclerViewBaseAdapter.ItemClickListener,
        RecyclerViewBaseAdapter.ItemLongClickListener, View.OnClickListener,
        RVAdapterCallback<T, WqbRVBaseVieHolder>, RVItemListener {

    public View rootView = null;
    public LayoutInflater layoutInflater = null;

    public PullToRefreshRecyclerView refreshRecyclerView = null;
    public RecyclerView.LayoutManager layoutManager = null;
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> adapter = null;
    public View emptyView = null;
    public CommonSearchView searchView = null;
    public String searchKey = null;

    /**
     * 1-based page counter; it is incremented before loadNextPage runs, so a loader reads the page
     * being requested, not the last one loaded.
     */
    public int pageIndex = 1;
    public final int PAGE_SIZE = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; rootView must be set here since onViewCreated and the factory methods
        // look up views in it.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    public int getLayoutResId() {
        return R.layout.base_recyclerview_activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so loadingDialog and contextHelper from the base class exist before any
        // subclass hook below uses them.
        super.onViewCreated(view, savedInstanceState);

        initSearchView();
        // The search bar starts hidden even when the layout contains it; subclasses call
        // setSearchViewVisible(true) to show it.
        setSearchViewVisible(false);
        emptyView = addEmptyView();

        refreshRecyclerView = createRefreshRecyclerView();
        refreshRecyclerView.setMode(getRefreshMode());
        refreshRecyclerView.addItemDecoration(createItemDecoration());
        layoutManager = createLayoutManager();
        refreshRecyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        refreshRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Because the counter moves before loading, an empty later page has to be stepped
                // back, which showListData does.
                pageIndex++;
                loadNextPage();
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex = 1;

                // The empty view is hidden at the start of a reload so it does not cover the list;
                // showListData shows it again if page 1 comes back empty.
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
                refreshData();
            }
        });
    }

    public String getSearchKey() {
        return searchKey;
    }

    public View addEmptyView() {
        FrameLayout layout = rootView.findViewById(R.id.base_recyclerview_layout);
        // Inflated with no parent, then added to the FrameLayout where it lies over the list; when
        // that FrameLayout is absent the view is still returned but never attached.
        View view = layoutInflater.inflate(R.layout.base_empty_layout, null);

        if (layout != null && view != null) {
            layout.addView(view);
        }
        return view;
    }

    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> createAdapter() {
        // The factory is given this fragment as its RVAdapterCallback, so subclasses shape rows by
        // overriding the callback methods below.
        return new RecyclerViewCommonAdapter<>(new ViewHolderFactory<>(this));
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new WqbBaseRVItemDivider(this);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutTopManager(getActivity());
    }

    /**
     * 设置上下拉
     */
    public PullToRefreshBase.Mode getRefreshMode() {
        // BOTH enables pull-down refresh and pull-up paging; a subclass returning a single mode
        // leaves only that direction's listener reachable.
        return PullToRefreshBase.Mode.BOTH;
    }

    /**
     * 创建刷新对象
     */
    public PullToRefreshRecyclerView createRefreshRecyclerView() {
        return (PullToRefreshRecyclerView) rootView.findViewById(R.id.base_recyclerview);
    }

    /**
     * 初始化搜索栏
     */
    public void initSearchView() {
        searchView = rootView.findViewById(R.id.base_recyclerview_search_view);

        // 若不存在则返回
        if (null == searchView) {
            return;
        }

        searchView.setOnSearchClickListener(new CommonSearchView.OnSearchByKeyListener() {
            @Override
            public void onSearchByKey(String key) {
                // searchKey is stored before the hook runs so an onSearchSubmit override and
                // getSearchKey see the same value.
                searchKey = key;
                onSearchSubmit(key);
            }
        });
        searchView.setTextWatcher4SearchInputEdit(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchKey follows every edit, so it holds the typed text even if the search
                // button is never pressed.
                String str = s.toString();
                searchKey = str;
                onSearchTextChanged(str);
            }
        });
    }

    /**
     * 当搜索内容变化时的响应。该方法为空，不做任何处理。
     *
     * @param key 搜索内容。
     */
    public void onSearchTextChanged(String key) {

    }

    /**
     * 当用户点击搜索按钮后的响应。该方法为空，不做任何处理。
     *
     * @param key 搜索内容。
     */
    public void onSearchSubmit(String key) {

    }

    /**
     * 设置searchView的显示、隐藏
     */
    public void setSearchViewVisible(boolean visible) {
        try {
            if (null != searchView) {
                searchView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            Logger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    /******************************************************************************************
     *
     * 对外方法 Start
     *
     ******************************************************************************************/

    public void refreshData() {
        // By default this only ends the refresh spinner after 200 ms so it does not stay spinning;
        // an override that loads data ends it through showListData instead.
        runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView.onRefreshComplete();
            }
        }, 200);
    }

    public void loadNextPage() {
        runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView.onRefreshComplete();
            }
        }, 200);
    }

    public void showListData(List<T> listData) {
        hideLoading();
        // Null and empty lists take the same branch.
        if (null == listData || listData.size() == 0) {
            if (1 == pageIndex) {
                // 列表没数据
                adapter.clearItems();
                adapter.notifyDataSetChanged();

                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 最后一页没更多数据时点击加载更多时对pageIndex回位。
                pageIndex--;
                showToast(R.string.wqb_base_no_more_data);
            }
        } else {
            // 有数据
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            // Page 1 replaces the list so a pull-down refresh drops old rows; later pages are
            // appended.
            if (1 == pageIndex) {
                adapter.setItems(listData);
            } else {
                adapter.addItems(listData);
            }
            adapter.notifyDataSetChanged();
        }

        // Reached on every path, so the pull-to-refresh spinner stops whatever the result.
        refreshRecyclerView.onRefreshComplete();
    }

    public PullToRefreshRecyclerView getRefreshRecyclerView() {
        return refreshRecyclerView;
    }

    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getAdapter() {
        return adapter;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void resetPageIndex() {
        pageIndex = 1;
    }

    /******************************************************************************************
     *
     * 对外方法 End
     *
     ******************************************************************************************/

    /*************************************************************************************************************
     *
     * RecyclerViewBaseAdapter点击事件:
     * onRVItemClick：点击
     *
     *************************************************************************************************************/
    @Override
    public int getRVItemViewType(int position) {
        // Every row uses view type 0 unless a subclass overrides this.
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }

    /**
     * Leaves a 2-pixel gap below each item and none on the other sides; override to change the
     * spacing.
     */
    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 偏移量在这里设置
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onRVItemClick(View view, int position) {

    }

    @Override
    public boolean onRVItemLongClick(View view, int position) {
        // 返回true消费该事件
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
