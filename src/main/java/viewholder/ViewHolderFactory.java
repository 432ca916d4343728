package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;

import app.adapter.RecyclerItemDelegate;
import recycler.RVAdapterCallback;

/**
 * 按RVAdapterCallback提供的布局创建、绑定WqbRVBaseVieHolder
 */
public class ViewHolderFactory<T> implements RecyclerItemDelegate<T, WqbRVBaseVieHolder> {

    private final RVAdapterCallback<T, WqbRVBaseVieHolder> callback;

    public ViewHolderFactory(RVAdapterCallback<T, WqbRVBaseVieHolder> callback) {
        this.callback = callback;
    }

    @Override
    public WqbRVBaseVieHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(callback.getRVCreateItemLayoutId(viewType), parent, false);
        return new WqbRVBaseVieHolder(itemView);
    }

    @Override
    public void bindViewHolder(WqbRVBaseVieHolder holder, int position, int dataPosition, T item) {
        callback.onRVBindItemViewHolder(holder, position, dataPosition, item);
    }

    @Override
    public int getRVItemViewType(int position) {
        return callback.getRVItemViewType(position);
    }

    @Override
    public int getRVOtherViewItemCount() {
        return callback.getRVOtherViewItemCount();
    }
}
