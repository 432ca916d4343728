/*
 * Draws a horizontal scroll indicator: a rounded track across the whole view and a thumb whose
 * length and position follow a HorizontalScrollView. attachScrollView makes every scroll call
 * updateScrollBar. That method stores the thumb length and offset in pixels of this view and
 * requests a redraw, and onDraw only reads them. Until the first update the thumb has zero length,
 * so only the track shows.
 */
package com.dorlevik.mobilefieldwork.view.scrollView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import com.honghai.ehr.R

class HorizontalScrollBar @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var thumbLength = 0
    private var thumbOffset = 0
    private var trackPaint: Paint = Paint()
    private val thumbPaint: Paint = Paint()

    init {
        // 初始化滑道Paint
        trackPaint.setAntiAlias(true)
        trackPaint.setColor(Color.parseColor("#E1E5EC")) // 设置滑道颜色

        thumbPaint.setAntiAlias(true)
        thumbPaint.setColor(resources.getColor(R.color.base_blue)) // 设置滑块颜色
    }

    /** 滚动视图滚动时刷新滑块位置 */
    fun attachScrollView(scrollView: HorizontalScrollView) {
        // setOnScrollChangeListener holds one listener, so this replaces any listener set earlier
        // on that scroll view.
        scrollView.setOnScrollChangeListener { _, _, _, _, _ -> updateScrollBar(scrollView) }
    }

    /** 按滚动视图的可见宽度、内容宽度和滚动位置计算滑块长度与偏移 */
    fun updateScrollBar(scrollView: HorizontalScrollView) {
        val contentWidth = scrollView.getChildAt(0)?.width ?: 0
        // No child or a zero-width child returns early, which avoids dividing by zero and keeps
        // the last thumb values.
        if (contentWidth <= 0) return
        // Integer math: with this bar 300 px wide, a 400 px viewport and 1200 px content, the
        // thumb is 300*400/1200 = 100 px. At scrollX 800 the offset is 200, so the thumb ends at
        // 300, the bar's right edge.
        thumbLength = width * Math.min(scrollView.width, contentWidth) / contentWidth
        thumbOffset = width * scrollView.scrollX / contentWidth
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return

        // 绘制滑道
        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            width / 2f,
            width / 2f,
            trackPaint
        )

        // 绘制滑块
        canvas.drawRoundRect(
            thumbOffset.toFloat(),
            0f,
            (thumbOffset + thumbLength).toFloat(),
            height.toFloat(),
            width / 2f,
            width / 2f,
            thumbPaint
        )
    }
}
