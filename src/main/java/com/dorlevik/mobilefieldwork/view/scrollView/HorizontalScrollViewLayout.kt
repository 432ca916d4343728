/*
 * Composite view that inflates a layout holding a content row inside a horizontal scroll view plus
 * a custom scroll bar, and binds the bar to that scroll view once at construction. Callers append
 * children with addViews, which shows the bar and refreshes it after layout, and empty the row
 * with clearViews.
 */
package com.dorlevik.mobilefieldwork.view.scrollView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.honghai.ehr.R

class HorizontalScrollViewLayout : LinearLayout {
    private val contentLayout: LinearLayout
    private val scrollView: AndroidLHorizontalScrollView
    private val scrollBar: HorizontalScrollBar

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(getContext(), R.layout.horizontal_scrollview_layout, this)
        contentLayout = findViewById(R.id.horizontal_scrollview_content_layout)
        scrollView = findViewById(R.id.horizontal_scrollview_scrollview)
        scrollBar = findViewById(R.id.horizontal_scrollview_content_scrollbar)
        scrollBar.attachScrollView(scrollView)
    }

    fun addViews(views: ArrayList<View>) {
        for (view in views) {
            contentLayout.addView(view)
        }
        scrollBar.visibility = View.VISIBLE
        // 等内容布局完成后再根据滚动视图刷新滚动条
        contentLayout.post { scrollBar.updateScrollBar(scrollView) }
    }

    fun clearViews() {
        // Leaves the scroll bar visible and unrefreshed; only addViews updates it.
        contentLayout.removeAllViews()
    }

}
