/*
 * Base fragment for a paged, pull-to-refresh list with an optional search bar. onCreateView stores
 * the content view in rootView. onViewCreated then finds the PullToRefreshRecyclerView in it and
 * wires up the divider, layout manager and adapter from overridable factory methods, so rootView
 * must exist before those run. Pull-down resets pageIndex to 1 and calls refreshData, and pull-up
 * increments it and calls loadMoreData. A subclass fetches that page and hands the rows to
 * fillListData, which replaces or appends them and stops the refresh animation. Once
 * setSearchLayoutVisible(true) has set up the search bar, each search restarts at page 1 and
 * passes the trimmed keyword to onSearch.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.module.i18n.I18nUtils;
import com.dorlevik.mobilefieldwork.ui.builder.WqbBaseRVItemDivider;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.rssdk.app.adapter.RecyclerViewBaseAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import recycler.RVItemListener;
import recycler.RVAdapterCallback;

import java.util.List;

import app.log2.Logger;

import viewholder.ViewHolderFactory;

import app.util.ViewFinder;

/**
 * 封装一个支持基本列表效果的Fragment
 *
 * 可对控件进行覆写：layoutManager、adapter、refreshView、dividerView
 *
 * 可继承覆写：R.layout.base_recyclerview_activity
 *
 */
public abstract class WqbBaseRecyclerViewFragment<T> extends WqbBaseFragment implements RecyclerViewBaseAdapter.ItemClickListener, RecyclerViewBaseAdapter.ItemLongClickListener, View.OnClickListener , RVAdapterCallback<T, WqbRVBaseVieHolder> , RVItemListener {
    /**
     * Set in onCreateView; protected, so subclasses can inflate extra views with the same
     * inflater.
     */
    protected LayoutInflater layoutInflater = null;
    /**
     * Root returned by createContentView; every ViewFinder lookup in this class searches inside
     * it.
     */
    protected View rootView = null;

    /**
     * Assigned in onViewCreated and null before then, so fillListData and the delayed callbacks
     * below need the view to have been created.
     */
    private PullToRefreshRecyclerView refreshView = null;
    private RecyclerView.LayoutManager layoutManager = null;
    /**
     * Holds the list rows; fillListData either replaces its items (page 1) or appends to them
     * (later pages).
     */
    private RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> adapter  = null;

    /**
     * The search widgets stay null until initSearchView runs.
     */
    private LinearLayout searchRootLayout;
    private EditText searchInput = null;
    private ImageButton searchDelButton = null;
    private Button searchButton = null;

    /**
     * 当前的索引页码
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * 初始化搜索控件，在调用时请做好状态控制。
     */
    protected void initSearchView() {
        // The icon and the search button also get this fragment as click listener, so their taps
        // reach onClick.
        searchRootLayout = ViewFinder.findView(rootView, R.id.search_root_layout);
        searchInput      = ViewFinder.findView(rootView, R.id.default_search_input_edt);
        ViewFinder.findViewWithClick(rootView, R.id.default_search_icon_img, this);
        searchDelButton = ViewFinder.findViewWithClick(rootView, R.id.default_search_del_imgbtn, this);
        searchButton    = ViewFinder.findViewWithClick(rootView, R.id.default_search_btn, this);

        searchInput.setHint(I18nUtils.getResString(R.string.default_search_hint_keyword));
        // Each call adds another watcher to the same input, so repeated initialization stacks
        // listeners that all apply the same visibility rule.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The delete and search buttons show only while the input holds at least one
                // character, including whitespace-only text.
                if (TextUtils.isEmpty(s)) {
                    searchDelButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                } else {
                    searchDelButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取列表数据完毕。更新到列表
     */
    @SuppressWarnings("unchecked")
    protected void fillListData(List<T> datas){
        // On empty or null data, page 1 clears the list so old rows vanish. On a later page, the
        // pull-up increment is undone and a no-more-data toast shows. For example, pageIndex 3
        // with no rows drops back to 2, so the next pull-up asks for page 3 again.
        if(null == datas || datas.size() == 0) {
            if(1 == pageIndex) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }else {
                this.pageIndex--;
                showToast(R.string.wqb_base_no_more_data);
            }
        }else {
            // Page 1 replaces all rows (pull-down or new search), and any other page appends, e.g.
            // two pages of 10 give 20 rows.
            if(1 == pageIndex) {
                adapter.setItems(datas);
            }else {
                adapter.addItems(datas);
            }
            adapter.notifyDataSetChanged();
        }
        // Reached on every path, so the pull-to-refresh spinner stops whether or not rows arrived.
        refreshView.onRefreshComplete();
    }

    /**
     * Showing runs initSearchView on each call before making the layout visible. Hiding only
     * touches the layout if an earlier lookup found it. Any exception is caught and just logged
     * with a hint about the search layout.
     */
    protected void setSearchLayoutVisible(boolean visible){
        try {
            if (visible) {
                initSearchView();
                searchRootLayout.setVisibility(View.VISIBLE);
            } else {
                if (null != searchRootLayout) {
                    searchRootLayout.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e) {
            Logger.error("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    @Override
    public void onClick(View view) {
        // The icon and the search button start a new search from page 1 with the trimmed input.
        // The delete button clears the input, which also hides both buttons through the watcher,
        // then searches again with an empty keyword from page 1.
        switch (view.getId()) {
            case R.id.default_search_icon_img:
            case R.id.default_search_btn: {
                // 搜索関連
                pageIndex = 1;
                onSearch(searchInput.getText().toString().trim());
                break;
            }
            case R.id.default_search_del_imgbtn: {
                if (null != searchInput) {
                    searchInput.setText("");
                    pageIndex = 1;
                    onSearch(searchInput.getText().toString().trim());
                }
                break;
            }
        }
    }

    /**
     * Must run before onViewCreated, because createRefreshView and the search lookups read
     * rootView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        return rootView = createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before any search widget is looked up, so it only hides the layout if a subclass
        // already initialized it; otherwise it changes nothing.
        setSearchLayoutVisible(false);
        // 初始化
        refreshView     = createRefreshView();
        // refreshView must be assigned first because every following step configures it, and the
        // adapter is attached before listeners are set on it.
        refreshView.setMode(getRefreshMode());
        refreshView.addItemDecoration(createItemDecoration());
        layoutManager   = createLayoutManager();
        refreshView.setLayoutManager(layoutManager);
        adapter         = createAdapter();
        refreshView.setAdapter(adapter);

        // 初始化其他选项
        refreshView.getRefreshableView().setHasFixedSize(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // 事件监听
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            // Pull-up moves to the next page before loadMoreData runs, so overrides should request
            // getPageIndex(); fillListData rolls it back if that page comes back empty.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex++;
                loadMoreData();
            }

            // Pull-down always restarts at page 1, which makes fillListData replace rows rather
            // than append.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex = 1;
                refreshData();
            }
        });
    }

    /** 获得列表控件 **/
    public PullToRefreshRecyclerView getRefreshView() {
        return refreshView;
    }

    /** 创建一个适配器 **/
    protected RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> createAdapter() {
        // The default adapter creates its view holders through a ViewHolderFactory that uses this
        // fragment as its RVAdapterCallback.
        return new RecyclerViewCommonAdapter<>(new ViewHolderFactory<T>(this));
    }

    /** 创建分隔线 **/
    protected RecyclerView.ItemDecoration createItemDecoration(){
        // The divider receives this fragment, which implements RVItemListener and supplies
        // getRVItemOffsets below.
        return new WqbBaseRVItemDivider(this);
    }

    /** 创建列表布局样式，默认线性 **/
    protected RecyclerView.LayoutManager createLayoutManager(){
        return new LinearLayoutManager(getActivity());
    }

    /** 获得上拉下拉框类型 **/
    @SuppressWarnings("unchecked")
    protected PullToRefreshBase.Mode getRefreshMode(){
        // Both pull directions are on by default; a single-direction mode from a subclass leaves
        // the other listener method unused.
        return PullToRefreshBase.Mode.BOTH;
    }

    /**
     * 创建列表视图(如果你需要加入筛选视图，请覆写这个方法)
     */
    protected PullToRefreshRecyclerView createRefreshView() {
        // onViewCreated calls this right away and configures the result, so an override must
        // return a non-null view.
        return (PullToRefreshRecyclerView)ViewFinder.findView(rootView, R.id.base_recyclerview);
    }

    /**
     * 创建主View
     */
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root element are not applied
        // from the container.
        return inflater.inflate(R.layout.base_recyclerview_activity, null);
    }

    /**
     * 搜索事件
     * 搜索关键字 {keyword}
     *
     * 这个是通过参数搜索的方法，有的话覆写吧。
     * @param keyword 搜索关键字
     */
    public void onSearch(String keyword){
    }

    /**
     * 加载更多数据
     */
    protected void loadMoreData() {
        // The default only stops the refresh animation after a 200 delay, as runDelayed defines
        // it. pageIndex stays incremented because fillListData is not called here.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 200);
    }

    /**
     * 刷新列表数据
     */
    protected void refreshData() {
        // The default loads nothing and only stops the pull-down animation after the same delay.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        }, 200);
    }

    @Override
    public void onRVItemClick(View v, int index) {
    }

    @Override
    public boolean onRVItemLongClick(View v, int index) {
        // Returning true reports every long click as handled.
        return true;
    }

    /** 默认分隔线，每项底部留2px **/
    @Override
    public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Leaves 2 px below every row and nothing on the other three sides.
        outRect.set(0,0,0,2);
    }

    /** 默认只有一种类型 **/
    @Override
    public int getRVItemViewType(int index) {
        // Every row uses view type 0 unless overridden.
        return 0;
    }

    /** 可在这里设置你的特殊另类行 **/
    @Override
    public int getRVOtherViewItemCount() {
        // No extra non-data rows unless overridden.
        return 0;
    }

    /**
     * Resets paging without loading anything, so the next fillListData call replaces the rows.
     */
    public void resetPageIndex(){
        pageIndex = 1;
    }

    /** 获取当前页码 **/
    public int getPageIndex() {
        return pageIndex;
    }

    /** 获得列表适配器 **/
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getAdapter() {
        return adapter;
    }

    /** 列表适配器 */
    public RecyclerViewCommonAdapter<T, WqbRVBaseVieHolder> getRvAdapter() {
        // Returns the same adapter instance as getAdapter.
        return adapter;
    }
}
