/*
 * Keeps a list of items, possibly null, behind the BaseAdapter count, item and id queries, and
 * leaves getView to subclasses. Each accessor checks for null, so before any list is set getCount
 * gives 0 and getItem gives null. addItems ignores null or empty input. When no list is held yet,
 * addItems takes the caller's list by reference, and later calls append into that same list
 * object.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 抽象的基础列表适配器
 *
 * @param <T> 数据项类型
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public LayoutInflater inflater;
    public List<T> items = null;

    public BaseListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void addItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (this.items == null) {
            setItems(items);
        } else {
            this.items.addAll(items);
        }
    }

    public void clearItems() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void removeItem(int position) {
        if (items != null && items.size() > 0) {
            items.remove(position);
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end, e.g. 3 when 3 items are held, return null instead of
        // throwing.
        if (items != null && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
