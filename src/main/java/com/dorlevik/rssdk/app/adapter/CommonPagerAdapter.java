/*
 * Pager adapter that builds pages as plain Views through the item binder and caches views of
 * destroyed pages by position for reuse. instantiateItem takes a cached view or creates one, binds
 * the item data to it, adds it to the container and returns the view as the page key. destroyItem
 * detaches it and caches it again unless the page no longer exists.
 */
package com.dorlevik.rssdk.app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.adapter.ItemViewBinder;

public class CommonPagerAdapter<T> extends AbsPagerAdapter {
    public SparseArray<View> viewCache;

    public CommonPagerAdapter(LayoutInflater mInflater, ItemViewBinder creator) {
        super(mInflater, creator);

        viewCache = new SparseArray<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // Views are cached unless getItemPosition reports POSITION_NONE, which by default is
        // never.
        if (POSITION_NONE != getItemPosition(object)) {
            saveView(position, view);
        }
        container.removeView(view);
    }

    public final void saveView(int position, @NonNull View view) {
        viewCache.put(position, view);
    }

    public final View restoreView(int position) {
        // A cached view is removed when returned, so two pages never share one view.
        if (viewCache.size() > 0) {
            View view = viewCache.get(position);
            if (view != null) {
                viewCache.remove(position);
            }
            return view;
        }
        return null;
    }

    /**
     * 供重载此方法返回自定义View
     */
    public Object createView(@NonNull ViewGroup container, int position) {
        return getViewCreator().createView(getInflater(), position, getItem(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Whether reused or new, the view is bound again with the item at this position.
        View itemView = restoreView(position);
        if (itemView == null) {
            itemView = (View) createView(container, position);
        }
        bindView(container, itemView, position);
        // The view itself is returned as the key, which isViewFromObject compares by identity.
        container.addView(itemView);
        return itemView;
    }

    public void bindView(ViewGroup container, Object view, int position) {
        getViewCreator().bindView(view, position, getItem(position));
    }
}
