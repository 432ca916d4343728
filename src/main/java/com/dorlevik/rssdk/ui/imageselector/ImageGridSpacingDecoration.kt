/*
 * Gives every grid cell fixed pixel insets of 2 left, 0 top, 2 right and 4 bottom, so neighbours
 * sit 4 pixels apart.
 */
package com.dorlevik.rssdk.ui.imageselector

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageGridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // 单位像素
        outRect[2, 0, 2] = 4 // 左上右下
    }
}
