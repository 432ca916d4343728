/*
 * Adds nothing to BaseRecyclerDelegate and inherits every no-op default unchanged.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerDelegate<T, V extends RecyclerView.ViewHolder> extends BaseRecyclerDelegate<T, V> {
}
