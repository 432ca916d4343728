/*
 * Keeps the data list in BaseListAdapter and hands row creation, binding, extra rows and view
 * types to a ViewDelegate. getCount adds the delegate's extra count to the data size: 5 items plus
 * 2 extra give 7, and positions 5 and 6 then reach the delegate with a null item because getItem
 * returns null past the list end.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 代理列表适配器
 *
 * @param <T> 数据项类型
 */
public class DelegatingListAdapter<T> extends BaseListAdapter<T> {

    public ViewDelegate<T> viewDelegate;

    public DelegatingListAdapter(LayoutInflater inflater, ViewDelegate<T> viewDelegate) {
        super(inflater);
        this.viewDelegate = viewDelegate;
    }

    @Override
    public int getCount() {
        return super.getCount() + (viewDelegate == null ? 0 : viewDelegate.getExtraCount());
    }

    @Override
    public int getItemViewType(int position) {
        return viewDelegate == null ? super.getItemViewType(position) : viewDelegate.getItemViewType
                (position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // A recycled convertView skips creation, but binding still runs on every call.
        if (convertView == null) {
            convertView = viewDelegate.createView(inflater, position, item);
        }
        viewDelegate.bindView(convertView, position, item);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // A delegate that reports fewer than 1 view type falls back to the base adapter's count.
        return viewDelegate != null && viewDelegate.getViewTypeCount() >= 1 ? viewDelegate
                .getViewTypeCount() : super.getViewTypeCount();
    }

}
