package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：视图的创建与绑定交给ItemViewBinder2
 */
public class ItemListAdapter<T> extends BaseListAdapter<T> {

    public ItemViewBinder2<T> binder;

    public ItemListAdapter(LayoutInflater inflater, ItemViewBinder2<T> binder) {
        super(inflater);
        this.binder = binder;
    }

    public void setData(List<T> list) {
        setItems(list == null ? null : new ArrayList<>(list));
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
    }

    public void clear() {
        clearItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T itemData = getItem(position);
        if (convertView == null) {
            convertView = binder.createItemView(inflater, position, null, parent, itemData);
        }
        binder.updateItemView(position, convertView, parent, itemData);
        return convertView;
    }
}
