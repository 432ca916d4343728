package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表Item偏移量回调（供ItemDecoration使用）
 */
public interface RVItemListener {

    void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
