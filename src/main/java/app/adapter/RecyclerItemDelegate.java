/*
 * Contract for RecyclerView delegation: create a holder per view type, bind an item given both a
 * position and a data position, map positions to view types, and report an extra item count.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础RecyclerView代理
 *
 * @param <T> 数据项类型
 */
public interface RecyclerItemDelegate<T, V extends RecyclerView.ViewHolder> {


    V createViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(V holder, int position, int dataPosition, T item);

    int getRVItemViewType(int position);

    int getRVOtherViewItemCount();

}
