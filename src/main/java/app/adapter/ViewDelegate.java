/*
 * Callbacks DelegatingListAdapter uses to create and bind rows, add rows beyond the data list, and
 * report view types. Both view methods are deprecated.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 联合DelegatingListAdapter使用
 */
public interface ViewDelegate<T> {

    @Deprecated
    View createView(LayoutInflater inflater, int position, T item);
    @Deprecated
    void bindView(View convertView, int position, T item);
    int getExtraCount();
    int getViewTypeCount();
    int getItemViewType(int position);
}
