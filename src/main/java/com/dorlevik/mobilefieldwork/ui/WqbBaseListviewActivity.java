/*
 * Abstract base for paged pull-to-refresh list screens. onCreate sets the layout, hides the search
 * bar, finds the empty view and the list, and adds any header or footer. It then builds an
 * ItemListAdapter around the inner ItemAdapter, which sends view creation to inflateItemView and
 * binding to the abstract onUpdateItemView. Pulling from the top resets pageNum to 1 and calls
 * onPullDownRefresh; pulling from the bottom increments it and calls onLoadMore. Loaded rows go to
 * onDataLoaded, which replaces or appends them and ends the refresh. The optional search bar
 * resets to page 1 and calls onSearch.
 */
package com.dorlevik.mobilefieldwork.ui;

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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.honghai.ehr.R;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import app.log2.Logger;

import java.util.List;

import app.util.ViewFinder;

import app.adapter.ItemListAdapter;
import app.adapter.ItemViewBinder2;

/**
 * 统一化的布局管理<br/>
 * 基于{@link com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView}封装的Listview页面基类<br/>
 * 默认布局R.layout.base_pull2refresh_listview_activity(不建议更改该布局中的内容)<br/>
 * 支持添加默认搜索框 {@link #toggleSearchBar(boolean)}
 * 如需自己定制化开发,<br/>
 * 简单的定制: {@link #getContentLayoutId()}方法重写;<br/>
 * 复杂的定制: 直接继承自{@link WqbBaseActivity}类进行开发;<br/>
 */
public abstract class WqbBaseListviewActivity<T> extends WqbBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

  /**
   * 空数据视图
   */
  public View emptyView = null;
  /**
   * 自建ListView组件
   */
  public PullToRefreshListView listView = null;
  /**
   * 默认的列表适配器
   */
  public ItemListAdapter<T> adapter = null;

  /************************搜索框******************************/
  public LinearLayout searchRootLayout;
  /**
   * The search views stay null until initSearchBar runs through toggleSearchBar(true).
   */
  public EditText searchInput = null;
  public ImageButton searchDelButton = null;
  public Button searchButton = null;
  public ImageView searchIcon;

  /**
   * 界面页码指针(A:初始值为1;B:下拉刷新时重置为1;C:上拉加载更多时加一)
   */
  public int pageNum = 1;
  /**
   * 每页的显示数<br/>
   */
  public int pageSize = 10;

  /**
   * 如果想自己添加空数据视图,重写createEmptyView()方法</br>
   * 提供默认空数据视图(如果需要自定义页面空数据,那么在布局文件中加上名为base_empty_layout的FrameLayout控件即可)
   *
   * @return 空数据视图
   */
  public View createEmptyView() {
    // Every use of emptyView is null-checked, so layouts without this view still work.
    return ViewFinder.find(this, R.id.base_empty_layout);
  }

  /**
   * 获得ListView列表适配器
   */
  public ItemListAdapter<T> getLVAdapter() {
    return adapter;
  }

  /**
   * 获得ListView视图对象
   */
  public PullToRefreshListView getListView() {
    return listView;
  }

  /**
   * 获得界面页码指针<br/>
   * 下拉刷新时重置为1<br/>
   * 上拉加载更多时加一
   */
  public int getListViewPageNum() {
    return pageNum;
  }

  /**
   * 获得页面每页数据显示量
   */
  public int getListViewPageSize() {
    return pageSize;
  }

  /**
   * 将页码重置为1
   */
  public void cleanPageNum() {
    pageNum = 1;
  }

  /**
   * 初始化Header视图(如果有也就是说，不返回null就会在ListView的header上加上返回的view)
   *
   * @return Header视图
   */
  public View initHeaderView() {
    return null;
  }

  /**
   * 初始化Footer视图(如果有也就是说，不返回null就会在ListView的footer上加上返回的view)
   *
   * @return Footer视图
   */
  public View initFooterView() {
    return null;
  }

  /**
   * 返回内容视图布局ID资源<br/>
   * 默认是R.layout.base_pull2refresh_listview_activity<br/>
   * 如需自己定制化开发,<br/>
   * 简单的定制: 重写该方法<br/>
   * 复杂的定制: 直接继承自{@link WqbBaseActivity}类进行开发
   */
  public int getContentLayoutId() {
    return R.layout.base_pull2refresh_listview_activity;
  }

  /**
   * onCreateViewHolder方法简化;<br>如果对item有需要手动定制没有的属性,那么返回null
   */
  public View onCreateItemView(LayoutInflater inflater, int itemPosition, View convertView, ViewGroup parent, T itemData) {
    return null;
  }

  /**
   * inflate()方法的简化;<br>
   * 需要重写getItemLayoutId()方法,不能返回-1;
   */
  public final View inflateItemView(LayoutInflater inflater, int itemPosition, View convertView, ViewGroup parent, T itemData) {
    View inflateView = onCreateItemView(inflater, itemPosition, convertView, parent, itemData);
    // A view from onCreateItemView wins; otherwise the item layout is inflated into parent without
    // attaching. If getItemLayoutId returns -1 and onCreateItemView returns null, no view can be
    // made and this throws.
    if (-1 == getItemLayoutId() && inflateView == null) {
      throw new IllegalArgumentException("非法的item布局.");
    }

    return (inflateView == null)
      ? inflater.inflate(getItemLayoutId(), parent, false)
      : inflateView;
  }

  /**
   * onBindViewHolder方法改名;
   */
  public abstract void onUpdateItemView(int position, View view, ViewGroup parent, T itemData);

  /**
   * 查找ListView控件
   *
   * @return 查找到的ListView对象
   */
  @SuppressWarnings("unchecked")
  public PullToRefreshListView findListView() {
    return ViewFinder.find(this, R.id.base_list_view);
  }

  /**
   * 出现下拉刷新
   */
  public void onPullDownRefresh() {
    // Without an override, pulling only hides the refresh indicator after 200 ms and loads
    // nothing.
    runDelayed(new Runnable() {
      @Override
      public void run() {
        listView.onRefreshComplete();
      }
    },200);
  }

  /**
   * 出现上拉加载更多<br/>
   */
  public void onLoadMore() {
    runDelayed(new Runnable() {
      @Override
      public void run() {
        listView.onRefreshComplete();
      }
    },200);
  }

  /**
   * 初始化搜索框组件(点击搜索或删除按钮时触发){@link #onSearch(String)}
   */
  public void initSearchBar() {
    this.searchRootLayout = ViewFinder.find(this, R.id.search_root_layout);
    this.searchInput = ViewFinder.find(this, R.id.default_search_input_edt);
    this.searchIcon = ViewFinder.find(this, R.id.default_search_icon_img);
    this.searchDelButton = ViewFinder.findWithClick(this, R.id.default_search_del_imgbtn, this);
    this.searchButton = ViewFinder.findWithClick(this, R.id.default_search_btn, this);
    // The delete and search buttons show only while the input holds text.
    this.searchInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void afterTextChanged(Editable s) {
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
   * 是否显示搜索栏<br/>
   * 该方法启用后,用户点击搜索按钮或删除按钮时,都会导致{@link #onSearch(String)}方法触发.<br>
   * <p>
   * 特殊说明:默认不显示;显示并不代表搜索栏生效,需要实现{@link #onSearch(String)}方法来实现具体业务逻辑
   *
   * @param flag true为显示,false为隐藏(默认隐藏)
   */
  public void toggleSearchBar(boolean flag) {
    // Any exception during setup is caught and logged as a warning, so the screen runs on without
    // the bar.
    try {
      if (flag) {
        this.initSearchBar();
        this.searchRootLayout.setVisibility(View.VISIBLE);
      } else {
        // Hiding is a no-op until the bar has been set up.
        if (searchRootLayout != null) {
          searchRootLayout.setVisibility(View.GONE);
        }
      }
    } catch (Exception e) {
      Logger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
    }
  }

  /**
   * 设置默认搜索框样式(如果不需要默认栏视图样式可以自己单独构建搜索框视图)<br/>
   *
   * @param key 设置默认的搜索关键字
   */
  public void setSearchKey(String key) {
    // A set searchRootLayout serves as the sign that initSearchBar ran, so both setters do nothing
    // before the bar is shown.
    if (null != searchRootLayout) {
      this.searchInput.setText(key);
    }
  }

  /**
   * 设置默认搜索框hint关键字
   *
   * @param hint hint提示关键字
   */
  public void setSearchHint(String hint) {
    if (null != searchRootLayout) {
      this.searchInput.setHint(hint);
    }
  }

  /**
   * 刷搜索框事件,{@link #toggleSearchBar(boolean)}方法调用生效,<br>
   * 否则不会触发该方法
   *
   * @param sKey 当前被修改的搜索关键字
   */
  public void onSearch(String sKey) {

  }

  /**
   * 设置偏移量(每次调用此方法都会进行LayoutParams布局参数设置,慎用).
   * @param left 左边距
   * @param top 上边距
   * @param right 右边距
   * @param bottom 下边距
   */
  public void setListMargins(int left, int top, int right, int bottom) {
    // The cast assumes the frame's parent is a LinearLayout.
    FrameLayout listViewLayout = ViewFinder.find(this, R.id.base_list_view_layout);
    if (null != listViewLayout) {
      ((LinearLayout.LayoutParams) listViewLayout.getLayoutParams()).setMargins(left, top, right, bottom);
    }
  }

  @Deprecated
  public void setListViewPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  /**
   * 数据加载完成<br/>
   * 给列表设置数据源<br>
   * 根据pageNum的值决定替换还是追加数据源;没有数据时,第一页显示空数据视图,否则页码减一并提示没有更多数据.
   *
   * @param list 列表数据源
   */
  public void onDataLoaded(List<T> list) {
    // 隐藏进度对话框
    dismissLoadingDialog();
    // 如果服务器返回的数据没有
    // 则判断是否是刷新还是加载更多的操作
    if (list == null || list.size() == 0) {
      // No rows on page 1 means the list is truly empty, so the adapter is cleared and the empty
      // view shown. No rows on a later page undoes the increment from the load-more pull: at
      // pageNum 3 it drops back to 2, so the next pull asks for page 3 again.
      if (1 == pageNum) {
        // 将适配器的数据清空
        adapter.clear();
        // 更新到界面上
        adapter.notifyDataSetChanged();
        // 显示空数据提示的布局
        if (emptyView != null) {
          emptyView.setVisibility(View.VISIBLE);
        }
      } else {
        // 界面总页码减一
        pageNum--;
        // 不是第一页的情况
        showToastRes(R.string.wqb_base_no_more_data);
      }
    } else {
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
      // Page 1 replaces the rows, as after a pull-down; later pages append, e.g. 10 rows on page 2
      // after 10 on page 1 give 20.
      if (1 == pageNum) {
        adapter.setData(list);
      } else {
        adapter.addData(list);
      }
      adapter.notifyDataSetChanged();
    }

    // 通知完全刷新完毕
    listView.onRefreshComplete();
  }

  /**
   * 当队列的item发生改变,刷新内容
   */
  @Deprecated
  public void refreshAdapter() {
    // Ends the refresh indicator as well, without touching pageNum.
    adapter.notifyDataSetChanged();
    listView.onRefreshComplete();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Through the base class this also sets up the toolbar.
    setContentView(getContentLayoutId());
    // 默认隐藏搜索栏
    toggleSearchBar(false);
    // These views can only be found once the content view is set.
    this.emptyView = createEmptyView();
    this.listView = findListView();
    View headerview = initHeaderView();
    View footerview = initFooterView();
    // Header and footer are added before the adapter is set, an order older ListView versions
    // require.
    if (null != headerview) {
      listView.getRefreshableView().addHeaderView(headerview);
    }
    if (null != footerview) {
      listView.getRefreshableView().addFooterView(footerview);
    }

    adapter = new ItemListAdapter<>(getLayoutInflater(), new ItemAdapter());
    listView.setAdapter(adapter);

    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // PULL_FROM_START is the pull-down gesture; any other mode is treated as a load-more pull
        // from the end.
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
          pageNum = 1;
          if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
          }
          onPullDownRefresh();
        } else {
          // Incremented before onLoadMore so the handler reads the page to fetch, e.g. 2 after the
          // first page; onDataLoaded rolls it back if that page comes back empty.
          pageNum++;
          onLoadMore();
        }
      }

    });

    listView.setOnItemClickListener(this);
  }

  /**
   * Bridges the adapter's create and bind callbacks to this activity's inflateItemView and
   * onUpdateItemView.
   */
  public class ItemAdapter extends ItemViewBinder2<T> {
    @Override
    public void updateItemView(int position, View convertView, ViewGroup parent, T itemData) {
      onUpdateItemView(position, convertView, parent, itemData);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int itemPosition, View convertView, ViewGroup parent, T itemData) {
      return inflateItemView(inflater, itemPosition, convertView, parent, itemData);
    }

  }

  /**
   * Empty by default; rows do nothing when clicked unless a subclass overrides this.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.default_search_del_imgbtn:
        if (null != searchInput) {
          // Clearing runs onSearch with an empty key from page 1.
          searchInput.setText("");
          pageNum = 1;
          onSearch(searchInput.getText().toString().trim());
        }
        break;
      // The icon and the search button both run the trimmed key from page 1, so surrounding spaces
      // never reach onSearch.
      case R.id.default_search_icon_img:
      case R.id.default_search_btn:
        pageNum = 1;
        onSearch(searchInput.getText().toString().trim());
        break;
    }
  }

  /**
   * 返回item布局ID,默认-1(需配合onCreateItemView使用)
   */
  public int getItemLayoutId() {
    // -1 means no layout, leaving onCreateItemView to supply every item view.
    return -1;
  }
}
