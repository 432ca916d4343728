/*
 * Holds the list and view binder shared by the pager adapters in this package. Items can be null,
 * which reads as zero pages and null entries. Subclasses create and bind pages through the
 * inflater and viewCreator kept here.
 */
package com.dorlevik.rssdk.app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.adapter.ItemViewBinder;

public abstract class AbsPagerAdapter<T> extends PagerAdapter {
    public List<T> items = null;
    public LayoutInflater inflater;
    public ItemViewBinder<T> viewCreator;

    public AbsPagerAdapter(LayoutInflater mInflater, ItemViewBinder<T> creator) {
        this.inflater = mInflater;
        this.viewCreator = creator;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Returns null for every index while no list is set; with a list, an index outside it throws
     * from List.get.
     */
    public T getItem(int index) {
        return items == null ? null : items.get(index);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ItemViewBinder<T> getViewCreator() {
        return viewCreator;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are the item views themselves, so a view matches its key object only by identity.
        return view == object;
    }

    /**
     * 移除数据
     */
    public void removeItem(int position) {
        // A null or empty list is ignored. The pager is not told of the change, so the caller
        // still has to call notifyDataSetChanged.
        if (items == null || items.size() <= 0) {
            return;
        }

        items.remove(position);
    }

    public void setItems(List<T> mData) {
        this.items = mData;
    }
}
