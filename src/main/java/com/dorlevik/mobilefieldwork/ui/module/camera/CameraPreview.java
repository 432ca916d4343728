/*
 * Draws a 3x3 guide grid over the camera preview: two vertical and two horizontal lines, 2 px
 * wide, in the rs_alpha_gray colour.
 */
package com.dorlevik.mobilefieldwork.ui.module.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.honghai.ehr.R;

import app.log2.Logger;

/**
 * 预览遮罩显示
 */
public class CameraPreview extends View {
    public Paint paint;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.rs_alpha_gray));
        paint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int wid = getWidth();
        int heigh = getHeight();
        Logger.debug("[onDraw] width = " + wid + ", height = " + heigh);

        // Integer division, so a 1080x1920 view gets lines at x=360, 720 and y=640, 1280; any
        // remainder pixels fall into the last row and column.
        int rw = wid / 3;
        int rh = heigh / 3;

        // 竖线
        canvas.drawLine(rw, 0, rw, heigh, paint);
        canvas.drawLine(rw * 2, 0, rw * 2, heigh, paint);

        // 横线
        canvas.drawLine(0, rh, wid, rh, paint);
        canvas.drawLine(0, rh * 2, wid, rh * 2, paint);
    }
}
