/*
 * Draws a circular progress ring with the whole-number progress and a percent sign in its centre.
 * The constructor reads colours, stroke width, size and the maximum once. setProgressNotInUiThread
 * stores a value and requests a redraw. onDraw then paints a full ring, a progress arc over it,
 * and the text.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resource.StyleableAttrs;

/**
 * 带百分比显示的圆形进度条
 */
public class CircleProgressBar extends View {

    private float maxProgress;
    private int strokeWidth;
    private int progressColor;
    private int backgroundColor;
    private int size;
    private int style;
    private int textColor;
    private float progress = 0;
    private RectF rect;
    private Paint paint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index from StyleableAttrs.CircleProgressBar; a size of 0 means the
        // size is taken from the view at draw time.
        TypedArray ta = context
                .obtainStyledAttributes(attrs, StyleableAttrs.CircleProgressBar);
        this.size = ta.getDimensionPixelOffset(
                5, 0);
        this.progressColor = ta.getColor(
                1,
                Color.WHITE);
        this.backgroundColor = ta.getColor(
                3,
                Color.BLUE);
        this.textColor = ta.getColor(
                0,
                Color.BLACK);
        this.style = ta.getInt(
                2, 0);
        this.strokeWidth = ta
                .getDimensionPixelOffset(
                        6, 4);
        this.maxProgress = ta.getInteger(
                4, 100);
        ta.recycle();
        rect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (style == 0) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = this.size;
        int width = size;
        int height = size;

        // The first draw without a size uses the view's smaller side and stores it, so later draws
        // keep that square even if the view is resized.
        if (size == 0) {
            width = getWidth();
            height = getHeight();
            if (width != height) {
                width = (width > height ? height : width);
                height = width;
            }
            this.size = width;
        }
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the stroke stays inside the square: stroke 4 on a 100 px
        // square gives a rect from 2 to 98.
        rect.left = strokeWidth / 2;
        rect.top = strokeWidth / 2;
        rect.right = width - strokeWidth / 2;
        rect.bottom = height - strokeWidth / 2;
        // A full circle in progressColor, then an arc in backgroundColor from 12 o'clock; progress
        // 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(rect, -90, 360, false, paint);
        paint.setColor(backgroundColor);
        canvas.drawArc(rect, -90, 360f * (progress / maxProgress), false,
                paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // Progress is truncated, so 42.9 shows as 42.
        String text = String.valueOf((int) progress);
        // Text scales with the square: at height 120 the number is 20 px with its baseline 10 px
        // below centre, and a 10 px percent sign follows on the centre line.
        int textSize = height / 6;
        paint.setTextSize(textSize);
        int textWidth = (int) paint.measureText(text, 0, text.length());
        int tx = (width / 2) - (textWidth / 2);
        int ty = (height / 2) + (textSize / 2);
        canvas.drawText(text, tx, ty, paint);
        paint.setTextSize(textSize / 2);
        canvas.drawText("%", tx + textWidth, (height / 2), paint);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * postInvalidate schedules the redraw on the UI thread, so this may be called from any thread.
     */
    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
