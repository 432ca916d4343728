/*
 * Gives a linear RecyclerView layout whose smoothScrollToPosition uses a LinearTopSmoothScroller,
 * so in vertical lists the target item stops aligned with the list's top edge instead of whichever
 * edge it reaches first.
 */
package com.dorlevik.mobilefieldwork.ui.base.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutTopManager extends LinearLayoutManager {

    public LinearLayoutTopManager(Context context) {
        super(context);
    }


    /**
     * Each call builds a fresh scroller from the RecyclerView's context; the state argument is not
     * used.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public LinearLayoutTopManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
