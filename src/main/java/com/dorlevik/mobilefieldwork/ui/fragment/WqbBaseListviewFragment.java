/*
 * Abstract, deprecated base for paged pull-to-refresh list screens whose rows come from the
 * subclass's createItemView and bindItemView. onCreateView inflates the content and keeps the
 * inflater. onViewCreated then hides the search bar, finds the empty layout and list, adds
 * optional header and footer views, and installs a DelegatingListAdapter whose ItemAdapter
 * delegate forwards every call back to this fragment's hooks. The page field is shared state:
 * pull-from-start resets it to 1, pull-from-end increments it, and search clicks reset it.
 * onDataLoaded reads it to choose between replacing and appending rows. The refresh listener
 * itself loads nothing; it only moves page and ends the indicator.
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

import app.adapter.DelegatingListAdapter;
import app.adapter.LegacyViewDelegate;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import app.util.ViewFinder;

import java.util.List;

@Deprecated
public abstract class WqbBaseListviewFragment<T> extends WqbBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Set in onCreateView; findEmptyLayout and initSearchViews read it, so they must not run
     * before it exists.
     */
    public View rootView = null;
    public View emptyLayout = null;
    public LayoutInflater inflater = null;
    public PullToRefreshListView listView = null;
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DelegatingListAdapter<T> adapter = null;

    @SuppressWarnings("deprecation")
    public LinearLayout searchRootLayout;
    @SuppressWarnings("deprecation")
    public ImageView searchIconImg;
    public EditText searchInput = null;
    public ImageButton searchDelButton = null;
    public Button searchButton = null;

    /**
     * One-based page number; onDataLoaded treats 1 as a full refresh.
     */
    public int page = 1;
    /**
     * Exposed through getPageSize; this class reads it nowhere else.
     */
    public int pageSize = 10;

    /**
     * Static accessors take the fragment as a parameter; setPage returns the value it stored.
     */
    public static int setPage(WqbBaseListviewFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static int getAndIncrementPage(WqbBaseListviewFragment fragment) {
        // Post-increment: with page 3 this returns 3 and leaves page at 4.
        return fragment.page++;
    }

    public static ImageButton getSearchDelButton(WqbBaseListviewFragment fragment) {
        return fragment.searchDelButton;
    }

    public static Button getSearchButton(WqbBaseListviewFragment fragment) {
        return fragment.searchButton;
    }

    public int getPage2() {
        return page;
    }

    public void resetPage() {
        this.page = 1;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取空内容页
     *
     * @return {@link View}
     */
    public View findEmptyLayout() {
        // Looks the id up directly on rootView, so a layout without base_empty_layout gives null;
        // every use of emptyLayout checks for that.
        return rootView.findViewById(R.id.base_empty_layout);
    }

    /**
     * 获取header view
     */
    public View getHeaderView() {
        // Null means no header; an override's view is attached in onViewCreated before the adapter
        // is set, as is a footer from getFooterView.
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
        // Default allows only pull-from-start, so the listener's load-more branch needs an
        // override that enables pulling from the end.
        return Mode.PULL_FROM_START;
    }

    /**
     * 生成fragment视图
     */
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout params from the XML are not
        // applied.
        return inflater.inflate(R.layout.base_pull2refresh_listview, null);
    }

    /**
     * 列表子项创建
     */
    @SuppressWarnings("unused")
    public abstract View createItemView(LayoutInflater inflater, int position, T dataSource);

    /**
     * 列表子项绑定
     */
    @SuppressWarnings("unused")
    public abstract void bindItemView(View itemView, int position, T data);

    /**
     * 加载数据显示
     */
    @SuppressWarnings("unchecked")
    public void onDataLoaded(List<T> dataArray) {
        // Hides the loading dialog first, then branches on empty versus non-empty data and on
        // whether this is page 1.
        dismissLoading();

        if (dataArray == null || dataArray.size() == 0) {
            // Empty on page 1 means there is nothing at all: rows are cleared and the empty view
            // is shown.
            if (1 == this.page) {
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                if (this.emptyLayout != null) {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty later page means there is no more data, so page is stepped back and the
                // next pull-up asks for the same page again. Example: a pull-up moved page to 3,
                // the load returns nothing, page goes back to 2 and a toast is shown.
                page--;
                showToast(R.string.wqb_base_no_more_data);
            }
        } else {

            if (this.emptyLayout != null) {
                this.emptyLayout.setVisibility(View.GONE);
            }

            // 刷新数据, 否则新增
            if (1 == this.page) {
                adapter.setItems(dataArray);
            } else {
                adapter.addItems(dataArray);
            }
            adapter.notifyDataSetChanged();
        }

        // Stops the refresh indicator on every branch.
        this.listView.onRefreshComplete();
    }

    /**
     * Together with getItemType and getViewTypeCount2, these feed ItemAdapter; the defaults are 0
     * extra rows, type 0 and one view type. Per ListView's adapter contract, an override must keep
     * each type in the range 0 to getViewTypeCount2() - 1.
     */
    public int getItemCount() {
        return 0;
    }

    public int getItemType(int position) {
        return 0;
    }

    public int getViewTypeCount2() {
        return 1;
    }

    public void finishLoadMore() {
        // Ends the indicator after 200 ms through runDelayed, so it runs on the UI thread and is
        // skipped if the activity is finishing; finishRefresh does the same.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        }, 200);
    }

    public void finishRefresh() {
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
    @SuppressWarnings("deprecation")
    public void initSearchViews() {
        searchRootLayout = ViewFinder.findView(rootView, R.id.search_root_layout);
        searchInput = ViewFinder.findView(rootView, R.id.default_search_input_edt);
        searchIconImg = ViewFinder.findView(rootView, R.id.default_search_icon_img);
        // The delete and search buttons register this fragment as their click listener, which
        // routes them to onClick.
        searchDelButton = ViewFinder.findClickableView(rootView, R.id.default_search_del_imgbtn, this);
        searchButton = ViewFinder.findClickableView(rootView, R.id.default_search_btn, this);

        // setSearchVisible wraps this call in a catch, so a failure here is logged rather than
        // thrown.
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
                // Both buttons are visible only while the input holds text and disappear again
                // when it is cleared.
                if (TextUtils.isEmpty(s)) {
                    getSearchDelButton(WqbBaseListviewFragment.this).setVisibility(View.GONE);
                    getSearchButton(WqbBaseListviewFragment.this).setVisibility(View.GONE);
                } else {
                    getSearchDelButton(WqbBaseListviewFragment.this).setVisibility(View.VISIBLE);
                    getSearchButton(WqbBaseListviewFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 搜索视图初始化
     */
    @Deprecated
    public void onSearchInitialized() {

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
            // Hiding touches searchRootLayout only once it has been found; before any show the
            // field is null, and the call does nothing.
            if (!visible) {
                if (this.searchRootLayout != null) {
                    this.searchRootLayout.setVisibility(View.GONE);
                }
            } else {
                // Every show runs initSearchViews again, finding the views afresh and adding
                // another text watcher.
                initSearchViews();
                this.searchRootLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // Any exception from showing, such as from a layout without the search views, is
            // swallowed and only logged.
            Logger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_search_icon_img:
            case R.id.default_search_btn: {
                // Search restarts at page 1 with the trimmed input, so "  abc " becomes "abc".
                this.page = 1;
                onSearch(this.searchInput.getText().toString().trim());
                break;
            }
            case R.id.default_search_del_imgbtn: {
                if (this.searchInput != null) {
                    // Clearing the text also fires the watcher, which hides both buttons; onSearch
                    // is then called with an empty key.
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
        // Kept so onViewCreated can hand the same inflater to the adapter.
        this.inflater = inflater;
        this.rootView = createContentView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass call creates the loading dialog and session before the list is set up.
        super.onViewCreated(view, savedInstanceState);

        // The search bar starts hidden; subclasses call setSearchVisible(true) to show it.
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

        // A raw DelegatingListAdapter wraps an ItemAdapter, so building and binding each row goes
        // back into this fragment.
        this.adapter = new DelegatingListAdapter(inflater, new ItemAdapter());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and hides the empty view; pull-up advances page. Both
                // branches only end the indicator after 200 ms.
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {// 下拉刷新
                    page = 1;
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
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
     * Inner, non-static delegate that forwards each LegacyViewDelegate callback to the enclosing
     * fragment's hooks, so subclasses override those hooks rather than this class.
     */
    public class ItemAdapter extends LegacyViewDelegate<T> {
        @Override
        public View createView(LayoutInflater inflater, int position, T dataSource) {
            return createItemView(inflater, position, dataSource);
        }

        @Override
        public void bindView(View itemView, int position, T data) {
            bindItemView(itemView, position, data);
        }

        @Override
        public int getExtraCount() {
            return getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public int getViewTypeCount() {
            return getViewTypeCount2();
        }
    }
}
