/*
 * Base RecyclerView adapter that owns the item list and click callbacks and delegates view types,
 * holder creation and extra non-data rows to a RecyclerItemDelegate. Extra rows reported by the
 * delegate are counted before the data rows, so positions are shifted by that count when reading
 * data. Mutating methods change only the list; none of them calls a notify method, so callers must
 * refresh the RecyclerView themselves.
 */
package com.dorlevik.rssdk.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RecyclerItemDelegate;

/**
 * <p>
 * 功   能: RecyclerViewBaseAdapter
 * </p>
 */
public abstract class RecyclerViewBaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    public List<T> items = null;

    public ItemClickListener itemClickListener = null;
    public ItemLongClickListener itemLongClickListener = null;

    public RecyclerItemDelegate<T, V> viewProvider = null;

    public RecyclerViewBaseAdapter(RecyclerItemDelegate<T, V> actions) {
        this.viewProvider = actions;
    }

    /**
     * 在指定位置插入数据
     * <p>
     * position大于size时为插入到尾部
     */
    public void insertItem(int position, T data) {
        if (data == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }

        // Positions past the end append, e.g. position 10 with 3 items inserts at index 3. A
        // negative position still throws from List.add.
        if (position > items.size()) {
            position = items.size();
        }

        items.add(position, data);
    }

    /**
     * 添加数据
     */
    public void addItem(T data) {
        if (data == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(data);
    }

    /**
     * 添加数据
     */
    public void addItems(List<T> mData) {
        if (mData == null || mData.size() == 0) {
            return;
        }
        if (items == null) {
            // With no list yet, the caller's list is adopted as-is rather than copied, so later
            // changes here also change it.
            setItems(mData);
        } else {
            items.addAll(mData);
        }
    }

    /**
     * 清除全部数据
     */
    public void clearItems() {
        if (items == null || items.size() <= 0) {
            return;
        }
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 数据数量（不含额外View）
     */
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取额外View数量
     */
    public int getOtherViewCount() {
        return viewProvider == null ? 0 : viewProvider.getRVOtherViewItemCount();
    }

    /**
     * 移除数据
     */
    public void removeItem(int position) {
        // Out-of-range positions at or past the end are ignored.
        if (items == null || position >= items.size()) {
            return;
        }

        items.remove(position);
    }

    /**
     * 获取数据
     */
    public T getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        }
        // 减去额外视图数量 保持数据的位置准确性
        int index = position - getOtherViewCount();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public int getItemCount() {
        // The total is data rows plus the delegate's extra rows; with no delegate the extra count
        // is 0.
        return (items == null ? 0 : items.size()) + getOtherViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a delegate every row uses the default type 0.
        return viewProvider == null ?
                super.getItemViewType(position) :
                viewProvider.getRVItemViewType(position);
    }

    /**
     * 设置列表点击回调
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置列表长按点击回调
     */
    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 供外部设置Item数据
     * <p>
     * 此方法慎用、直接替换原集合数据
     */
    public void setItems(List<T> mData) {
        items = mData;
    }

    /**
     * 列表点击事件回调
     */
    public interface ItemClickListener {
        void onRVItemClick(View itemView, int position);
    }

    /**
     * Item长按点击事件回调
     */
    public interface ItemLongClickListener {
        boolean onRVItemLongClick(View itemView, int position);
    }
}
