package com.dorlevik.mobilefieldwork.ui.base.recyclerView;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Used by LinearLayoutTopManager. Only vertical snapping is changed; horizontal scrolls keep the
 * default behaviour.
 */
public class LinearTopSmoothScroller extends LinearSmoothScroller {

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    // 关键行 返回的是SNAP_TO_START,即滑动到顶部
    @Override
    public int getVerticalSnapPreference() {
        // returns -1 to align the top of the target to
        // the top of the RecyclerView.
        return SNAP_TO_START;   // 这里可以设置你想要的对齐方式
    }

}
