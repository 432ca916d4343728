package listener;

/**
 * 列表条目中选择标记的点击回调
 */
public interface OnRvItemClickListener {
    void onItemClick(int position);
}
