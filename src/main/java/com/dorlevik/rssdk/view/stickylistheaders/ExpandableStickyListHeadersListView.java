package com.dorlevik.rssdk.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import listheader.ItemActionListener;

/**
 * 分组头部悬停的ListView：每组第一项上方显示组头部，列表顶部悬停当前组的头部
 */
public class ExpandableStickyListHeadersListView extends FrameLayout {

    private final ListView listView;
    private final FrameLayout stickyHeaderContainer;
    private ItemActionListener adapter = null;
    private HeaderWrapperAdapter wrapperAdapter = null;
    private View stickyHeader = null;
    private long stickyHeaderId = Long.MIN_VALUE;

    public ExpandableStickyListHeadersListView(Context context) {
        this(context, null);
    }

    public ExpandableStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyHeaderContainer = new FrameLayout(context);
        addView(stickyHeaderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
            }
        });
    }

    public ListView getWrappedList() {
        return listView;
    }

    public void setAdapter(ItemActionListener adapter) {
        if (this.adapter != null && wrapperAdapter != null) {
            this.adapter.unregisterDataSetObserver(wrapperAdapter.observer);
        }
        this.adapter = adapter;
        stickyHeaderId = Long.MIN_VALUE;
        if (adapter == null) {
            wrapperAdapter = null;
            listView.setAdapter(null);
        } else {
            wrapperAdapter = new HeaderWrapperAdapter(adapter);
            adapter.registerDataSetObserver(wrapperAdapter.observer);
            listView.setAdapter(wrapperAdapter);
        }
        updateStickyHeader(listView.getFirstVisiblePosition());
    }

    public ItemActionListener getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position + listView.getHeaderViewsCount());
    }

    public void addFooterView(View view) {
        listView.addFooterView(view);
    }

    /**
     * 顶部悬停显示第一个可见Item所在组的头部
     */
    private void updateStickyHeader(int firstVisibleItem) {
        int position = firstVisibleItem - listView.getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            stickyHeaderContainer.setVisibility(GONE);
            stickyHeaderId = Long.MIN_VALUE;
            return;
        }
        long headerId = adapter.getHeaderId(position);
        if (headerId != stickyHeaderId || stickyHeader == null) {
            View header = adapter.getHeaderView(position, stickyHeader, stickyHeaderContainer);
            if (header != stickyHeader) {
                stickyHeaderContainer.removeAllViews();
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                stickyHeaderContainer.addView(header);
                stickyHeader = header;
            }
            stickyHeaderId = headerId;
        }
        stickyHeaderContainer.setVisibility(VISIBLE);
    }

    /**
     * 在每组第一项上方加上组头部
     */
    private class HeaderWrapperAdapter extends BaseAdapter {
        private final ItemActionListener delegate;

        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                stickyHeaderId = Long.MIN_VALUE;
                notifyDataSetChanged();
                updateStickyHeader(listView.getFirstVisiblePosition());
            }

            @Override
            public void onInvalidated() {
                stickyHeaderId = Long.MIN_VALUE;
                notifyDataSetInvalidated();
            }
        };

        HeaderWrapperAdapter(ItemActionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout wrapper;
            View oldHeader = null;
            View oldItem = null;
            if (convertView instanceof LinearLayout && convertView.getTag() instanceof View[]) {
                wrapper = (LinearLayout) convertView;
                View[] children = (View[]) convertView.getTag();
                oldHeader = children[0];
                oldItem = children[1];
            } else {
                wrapper = new LinearLayout(parent.getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
            }

            View header = null;
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                header = delegate.getHeaderView(position, oldHeader, wrapper);
            }
            View item = delegate.getView(position, oldItem, wrapper);

            wrapper.removeAllViews();
            if (header != null) {
                wrapper.addView(header);
            }
            wrapper.addView(item);
            wrapper.setTag(new View[]{header != null ? header : oldHeader, item});
            return wrapper;
        }
    }
}
