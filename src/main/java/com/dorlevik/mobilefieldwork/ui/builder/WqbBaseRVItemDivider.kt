/*
 * Forwards every RecyclerView offset request to the supplied RVItemListener, so the listener alone
 * decides each item's spacing.
 */
package com.dorlevik.mobilefieldwork.ui.builder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.RVItemListener

/**
 * <p>RecyclerView item decoration that lets the callback set each item's offsets</p>
 *
 */
class WqbBaseRVItemDivider(callback: RVItemListener) : RecyclerView.ItemDecoration() {

    private val callback = callback

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets outRect to zero first, so the listener starts from empty offsets.
        super.getItemOffsets(outRect, view, parent, state)
        callback.getRVItemOffsets(outRect, view, parent, state)
    }
}
