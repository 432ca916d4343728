package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表Item视图回调：布局、绑定数据、视图类型
 */
public interface RVAdapterCallback<T, V extends RecyclerView.ViewHolder> {

    /**
     * 根据视图类型返回Item布局
     */
    int getRVCreateItemLayoutId(int viewType);

    /**
     * 绑定Item数据
     */
    void onRVBindItemViewHolder(V holder, int position, int dataPosition, T item);

    int getRVItemViewType(int position);

    /**
     * 额外视图数量
     */
    int getRVOtherViewItemCount();
}
