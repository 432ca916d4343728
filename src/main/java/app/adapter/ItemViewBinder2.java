package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项视图的创建与绑定，供ItemListAdapter使用
 */
public abstract class ItemViewBinder2<T> {

    public abstract View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, T itemData);

    public abstract void updateItemView(int position, View convertView, ViewGroup parent, T itemData);
}
