/*
 * RecyclerView adapter that adds an optional header row before and an optional footer row after
 * the rows of the base adapter. Both use reserved view types 998 and 999, which the delegate must
 * not use. Item count, view type and binding all shift positions by one when a header is set.
 * Header and footer holders wrap the given Views directly, and in grid and staggered layouts these
 * rows span the full width. Data rows get click and long-click listeners that report the data
 * position.
 */
package com.dorlevik.rssdk.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.RecyclerItemDelegate;

/**
 * 功   能: 通用列表展示Adapter，支持头、脚布局
 */
public class RecyclerViewCommonAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerViewBaseAdapter<T, V> {
    /**
     * 列表视图类型
     */
    public enum ViewType {
        // 头布局
        HEADER_VIEW(998),

        // 脚布局
        FOOTER_VIEW(999),
        ;

        private int value;

        ViewType(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 公共列表类布局
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        public CommonViewHolder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerViewCommonAdapter(RecyclerItemDelegate<T, V> actions) {
        super(actions);
    }

    /**
     * 头部视图
     */
    public View headerView;
    public View footerView;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // For example, 3 data rows, no extra rows, and both header and footer give 5 rows. The
        // header is at 0, the footer at 4, and data rows are at 1 to 3.
        int itemCount = super.getItemCount();
        if (headerView != null) {
            ++itemCount;
        }
        if (footerView != null) {
            ++itemCount;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return ViewType.HEADER_VIEW.getValue();
        } else if (footerView != null && getItemCount() - 1 == position) {
            return ViewType.FOOTER_VIEW.getValue();
        }
        // The header offset is removed before asking the delegate, so it sees position 0 for the
        // first row after the header.
        return super.getItemViewType(headerView != null ? (position - 1) : position);
    }

    public int getDataItemCount() {
        // Counts data and extra rows but not header or footer.
        return (getItems() == null ? 0 : getItems().size()) + getOtherViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a GridLayoutManager, header and footer take every span and each other row
                    // takes one.
                    int type = getItemViewType(position);
                    if (ViewType.HEADER_VIEW.getValue() == type || ViewType.FOOTER_VIEW.getValue() == type) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, final int position) {
        if (ViewType.HEADER_VIEW.getValue() == getItemViewType(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Header and footer have nothing to bind. In a staggered grid they are only set to
            // span all columns.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        } else if (ViewType.FOOTER_VIEW.getValue() == getItemViewType(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }

        // 去除额外类型视图
        final int realPosition = headerView == null ? position : (position - 1);
        final T data = getItem(realPosition);
        this.viewProvider.bindViewHolder(holder, position, realPosition, data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRVItemClick(holder.itemView, realPosition);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onRVItemLongClick(holder.itemView, realPosition);
                }
                // Returning true consumes the long press even with no listener set, so no ordinary
                // click follows it.
                return true;
            }
        });
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reserved types create a holder around the stored header or footer View. Every other type
        // goes to the delegate, which must therefore exist.
        if (getHeaderView() != null && ViewType.HEADER_VIEW.getValue() == viewType) {
            return (V) new CommonViewHolder(getHeaderView());
        } else if (getFooterView() != null && ViewType.FOOTER_VIEW.getValue() == viewType) {
            return (V) new CommonViewHolder(getFooterView());
        }
        return viewProvider.createViewHolder(parent, viewType);
    }
}
