/*
 * Default no-op RecyclerItemDelegate that creates no view holder (it returns null), binds nothing,
 * and reports view type 0 and an extra item count of 0, so subclasses override only what they
 * need.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础RecyclerView代理
 */

public class BaseRecyclerDelegate<T, V extends RecyclerView.ViewHolder> implements RecyclerItemDelegate<T, V> {

    @Override
    public V createViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindViewHolder(V holder, int position, int dataPosition, T item) {

    }

    @Override
    public int getRVItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRVOtherViewItemCount() {
        return 0;
    }

}
