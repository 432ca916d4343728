/*
 * Empty ItemViewBinder: createView returns null and bindView does nothing, so subclasses override
 * only the methods they need.
 */
package app.adapter;

import android.view.LayoutInflater;

/**
 * 方便实现{@link ItemViewBinder}接口，降低需要实现方法的数量
 *
 * @param <T> 数据段数类型
 */

public class NoOpItemBinder<T> implements ItemViewBinder<T> {

    @Override
    public Object createView(LayoutInflater inflater, int position, T item) {
        return null;
    }

    @Override
    public void bindView(Object viewholder, int position, T item) {
    }
}
