/*
 * Abstract paged pull-to-refresh list fragment built on ItemListAdapter and an ItemViewBinder2
 * delegate, with 20 rows per page by default. Rows come from obtainItemView, which prefers a view
 * returned by createItemView and otherwise inflates getItemLayoutId(); bindItemView then fills
 * them. onCreateView stores rootView. onViewCreated then hides the search bar, finds the empty
 * layout and list, adds header and footer views, and installs the adapter and the refresh
 * listener. The page field is moved by the listener and by search clicks; filling the adapter
 * after a load is left to subclasses.
 */
package com.dorlevik.mobilefieldwork.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.Mode;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.adapter.ItemListAdapter;
import app.adapter.ItemViewBinder2;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import app.util.ViewFinder;

@SuppressWarnings("deprecation")
public abstract class WqbBaseListviewFragment2<T> extends WqbBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Stored in onCreateView and passed to createContentView.
     */
    public LayoutInflater inflater = null;

    public View rootView = null;
    public View emptyLayout = null;
    public PullToRefreshListView listView = null;
    @SuppressWarnings("rawtypes")
    public ItemListAdapter<T> adapter = null;

    public LinearLayout searchRootLayout;
    public ImageView searchIconImg;
    public EditText searchInput = null;
    public ImageButton searchDelButton = null;
    public Button searchButton = null;

    public int page = 1;
    /**
     * Rows per page; nothing in this class reads it, so subclasses use it directly.
     */
    public int pageSize = 20;

    /**
     * 获取空内容页
     *
     * @return {@link View}
     */
    public View findEmptyLayout() {
        // Found on rootView; null when the layout has no base_empty_layout, and the refresh
        // listener checks for that.
        return ViewFinder.findView(rootView, R.id.base_empty_layout);
    }

    /**
     * 获取header view
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * 获取footer view
     */
    public View getFooterView() {
        return null;
    }

    /**
     * 获取listview对象
     */
    public PullToRefreshListView findListView(View view) {
        return (PullToRefreshListView) ViewFinder.findView(view, R.id.base_list_view);
    }

    /**
     * 获取pull mode
     */
    public Mode getRefreshMode() {
        // Default allows only pull-from-start; the load-more branch of the listener needs an
        // override.
        return Mode.PULL_FROM_START;
    }

    /**
     * 生成fragment视图
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout params are ignored.
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * 列表子项绑定
     *
     * @param itemView  子项视图
     * @param data  子项数据
     */
    public abstract void bindItemView(int position, View itemView, ViewGroup itemParent, T data);

    /**
     * 列表子项生成
     *
     * @param itemView  complate view
     * @param itemParent  item parent
     */
    public View createItemView(LayoutInflater inflater, int position, View itemView, ViewGroup itemParent, T dataSource) {
        // The default null makes obtainItemView fall back to inflating getItemLayoutId().
        return null;
    }

    /**
     * 布局ID
     *
     * @return int
     */
    public int getItemLayoutId() {
        // -1 means no layout, so a subclass must override either this or createItemView.
        return -1;
    }

    /**
     * Final, so the check below always applies. If createItemView returns null and getItemLayoutId
     * is -1, an IllegalArgumentException is thrown.
     */
    public final View obtainItemView(LayoutInflater inflater, int position, View itemView, ViewGroup itemParent, T dataSource) {
        View newView = createItemView(inflater, position, itemView, itemParent, dataSource);

        if (-1 == getItemLayoutId() && null == newView) {
            throw new IllegalArgumentException("非法的item布局.");
        }
        // A non-null view from createItemView wins even if a layout id is also set. Otherwise the
        // layout is inflated against itemParent for its layout params but not attached, as adapter
        // rows require.
        return null == newView ? inflater.inflate(getItemLayoutId(), itemParent, false) : newView;
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        // Ends the indicator after 200 ms on the UI thread through runDelayed, and is skipped if
        // the activity is finishing.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 200);
    }

    /**
     * 结束上拉加载
     */
    public void finishLoadMore() {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 200);
    }

    /**
     * 初始化搜索相关
     */
    public void initSearchViews() {
        searchRootLayout = ViewFinder.findView(rootView, R.id.search_root_layout);
        searchInput = ViewFinder.findView(rootView, R.id.default_search_input_edt);
        searchIconImg = ViewFinder.findView(rootView, R.id.default_search_icon_img);
        // The delete and search buttons route their clicks to this fragment's onClick.
        searchDelButton = ViewFinder.findClickableView(rootView, R.id.default_search_del_imgbtn, this);
        searchButton = ViewFinder.findClickableView(rootView, R.id.default_search_btn, this);

        searchInput.setHint(LocalizedStrings.getResourceText(R.string.default_search_hint_keyword));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete and search buttons are visible only while the input holds text.
                if (TextUtils.isEmpty(s)) {
                    getSearchDelButton(WqbBaseListviewFragment2.this).setVisibility(View.GONE);
                    getSearchButton(WqbBaseListviewFragment2.this).setVisibility(View.GONE);
                } else {
                    getSearchDelButton(WqbBaseListviewFragment2.this).setVisibility(View.VISIBLE);
                    getSearchButton(WqbBaseListviewFragment2.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 执行搜索
     *
     * @param searchKey 关键字
     */
    public void onSearch(String searchKey) {

    }

    /**
     * 设置是否显示搜索栏
     */
    public void setSearchVisible(boolean visible) {
        try {
            if (!visible) {
                // Hiding before the bar was ever found does nothing because the field is still
                // null.
                if (this.searchRootLayout != null) {
                    this.searchRootLayout.setVisibility(View.GONE);
                }
            } else {
                // Each show finds the views again and adds one more text watcher.
                initSearchViews();
                this.searchRootLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Exceptions from showing, such as from a layout lacking the search views, are
            // swallowed and logged.
            Logger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_search_icon_img:
            case R.id.default_search_btn: {
                // Restarts at page 1 with the trimmed input.
                this.page = 1;
                onSearch(this.searchInput.getText().toString().trim());
                break;
            }
            case R.id.default_search_del_imgbtn: {
                if (this.searchInput != null) {
                    // Clearing the text hides both buttons through the watcher, then onSearch gets
                    // an empty key.
                    this.searchInput.setText("");
                    this.page = 1;
                    onSearch(this.searchInput.getText().toString().trim());
                }
                break;
            }

            default: {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.rootView = createContentView(this.inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass creates the loading dialog and session first.
        super.onViewCreated(view, savedInstanceState);

        setSearchVisible(false);
        this.emptyLayout = findEmptyLayout();

        this.listView = findListView(view);
        this.listView.setMode(getRefreshMode());

        View headerView = getHeaderView();
        View footerView = getFooterView();
        if (headerView != null) {
            this.listView.getRefreshableView().addHeaderView(headerView);
        }

        if (footerView != null) {
            this.listView.getRefreshableView().addFooterView(footerView);
        }

        // Uses the fragment's getLayoutInflater() rather than the stored inflater field.
        this.adapter = new ItemListAdapter(this.getLayoutInflater(), new ItemAdapter());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and hides the empty view; pull-up advances page.
                // Either way the listener only ends the indicator after 200 ms.
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {// 下拉刷新
                    page = 1;
                    if (getEmptyLayout(WqbBaseListviewFragment2.this) != null) {
                        getEmptyLayout(WqbBaseListviewFragment2.this).setVisibility(View.GONE);
                    }
                    finishRefresh();
                } else {// 上拉加载
                    page++;
                    finishLoadMore();
                }
            }
        });
        this.listView.setOnItemClickListener(this);
    }

    /**
     * Forwards createItemView to obtainItemView, keeping the layout fallback and check, and
     * forwards updateItemView to bindItemView, whose parameters put position first.
     */
    public class ItemAdapter extends ItemViewBinder2<T> {
        @Override
        public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, T dataSource) {
            return obtainItemView(inflater, position, convertView, parent, dataSource);
        }

        @Override
        public void updateItemView(int position, View convertView, ViewGroup parent, T dataSource) {
            bindItemView(position, convertView, parent, dataSource);
        }
    }

    public static int setPage(WqbBaseListviewFragment2 fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static int getAndIncrementPage(WqbBaseListviewFragment2 fragment) {
        // Post-increment: returns the old page, so page 2 yields 2 and leaves 3.
        return fragment.page++;
    }

    public static PullToRefreshListView getListView(WqbBaseListviewFragment2 fragment) {
        return fragment.listView;
    }

    public static View getEmptyLayout(WqbBaseListviewFragment2 fragment) {
        return fragment.emptyLayout;
    }

    public static ImageButton getSearchDelButton(WqbBaseListviewFragment2 fragment) {
        return fragment.searchDelButton;
    }

    public static Button getSearchButton(WqbBaseListviewFragment2 fragment) {
        return fragment.searchButton;
    }

    /**
     * Through the raw fragment type, an Object is accepted and passed to obtainItemView as the row
     * data without a type check.
     */
    public static View getItemView(WqbBaseListviewFragment2 fragment, LayoutInflater inflater, int position, View itemView, ViewGroup itemParent, Object dataSource) {
        return fragment.obtainItemView(inflater, position, itemView, itemParent, dataSource);
    }
}
