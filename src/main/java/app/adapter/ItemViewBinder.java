/*
 * Creates an untyped view object for an item and binds item data into an untyped holder.
 */
package app.adapter;

import android.view.LayoutInflater;

public interface ItemViewBinder<T> {
    Object createView(LayoutInflater inflater, int position, T item);

    void bindView(Object vh, int position, T item);
}
