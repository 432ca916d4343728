package com.dorlevik.mobilefieldwork.view.scrollView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.honghai.ehr.R

/**
 * Draws a rounded track over the whole view, then a thumb spanning thumbOffset to thumbOffset +
 * thumbLength pixels at full height.
 */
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
        // The track colour is a fixed literal; the thumb colour comes from the app resources.
        trackPaint.setColor(Color.parseColor("#E1E5EC")) // 设置滑道颜色

        thumbPaint.setAntiAlias(true)
        thumbPaint.setColor(resources.getColor(R.color.base_blue)) // 设置滑块颜色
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
