/*
 * Draws a rectangle that fills from the bottom in proportion to progress, with the whole-number
 * percentage near the bottom. It reads the same attribute set as CircleProgressBar.
 * setProgressNotInUiThread stores progress and posts a redraw.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resource.StyleableAttrs;

/**
 * 带百分比显示的矩形进度条
 */
public class RectangleProgressBar extends View {

    private float maxProgress;
    private int progressColor;
    private int backgroundColor;
    private int style;
    private int textColor;
    private float progress = 0;
    private Paint paint;

    public RectangleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context
                .obtainStyledAttributes(attrs, StyleableAttrs.CircleProgressBar);
        this.progressColor = ta.getColor(
                1,
                Color.WHITE);
        this.backgroundColor = ta.getColor(
                3,
                Color.BLUE);
        this.textColor = ta.getColor(
                0,
                Color.BLACK);
        // Default style here is 1, a fill, while CircleProgressBar defaults to 0.
        this.style = ta.getInt(
                2, 1);
        this.maxProgress = ta.getInteger(
                4, 100);
        ta.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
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
        float width = getWidth();
        float height = getHeight();
        paint.setAntiAlias(true);
        paint.setColor(progressColor);
        canvas.drawColor(Color.TRANSPARENT);
        //绘制填充背景的矩形
        canvas.drawRect(0, 0, width, height, paint);

        //绘制进度矩形
        paint.setColor(backgroundColor);
        // Top of the progress fill: progress 30 of 100 on a 200 px view gives ty = 140, so the
        // bottom 60 px take backgroundColor over the progressColor base.
        float ty = (1 - progress / maxProgress) * height;
        canvas.drawRect(0, ty, width, height, paint);
        new StringBuilder().append("").append(progress);
        new StringBuilder().append("").append(maxProgress);
        new StringBuilder().append("").append(ty);
        paint.setColor(textColor);
        String text = (int) progress + "%";
        // Text size is a third of the width, and the percent sign is part of the same string.
        paint.setTextSize((width / 3));
        int textWidth = (int) paint.measureText(text, 0, text.length());
        float tx = width / 2 - textWidth / 2;
        // (int)(height / 10) / 4 is integer division: height 200 gives 20 / 4 = 5, so the baseline
        // sits at 195.
        float ty2 = height - (int) (height / 10) / 4;
        canvas.drawText(text, tx, ty2, paint);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
