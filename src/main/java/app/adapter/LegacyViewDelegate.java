/*
 * Default ViewDelegate for DelegatingListAdapter that creates no view (it returns null), binds
 * nothing, adds no extra rows and reports one view type, 0. Because the count is 1, the adapter
 * uses this value rather than its own default.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 联合DelegatingListAdapter使用
 */
@Deprecated
public class LegacyViewDelegate<T> implements ViewDelegate<T> {

    @Deprecated
    @Override
    public View createView(LayoutInflater inflater, int position, T item) {
        return null;
    }

    @Deprecated
    @Override
    public void bindView(View convertView, int position, T item) {

    }

    @Override
    public int getExtraCount() {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
