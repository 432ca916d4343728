/*
 * Drawable that tiles a text string across its bounds as a rotated, translucent watermark. draw
 * rotates the canvas about its origin by rotation degrees and paints rows of text over a square
 * whose side is the bounds' diagonal, so the rotated rows still reach the corners. Alternate rows
 * are shifted by one text width. Nothing is drawn while text is empty.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @Description: 水印
 */
public class WatermarkDrawable extends Drawable {
    public Paint paint = null;
    // 需要绘制的文字
    public String text = "";

    // 字体大小
    public float textSize = 30f;
    // 旋转角度
    public float rotation = -30;


    public WatermarkDrawable(){
        paint = new Paint();
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;

        // Uses right and bottom as width and height, which assumes the bounds start at the origin.
        int w = getBounds().right;
        int h = getBounds().bottom;

        // 对角线的长度
        int length = (int) Math.sqrt(w * w + h * h);

        // 设置画笔颜色，约30%的不透明度
        paint.setColor(Color.parseColor("#4CBFBFBF"));
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);

        // 开始绘制内容
        // 绘制透明背景
        canvas.drawColor(Color.TRANSPARENT);
        // 保存画布状态，以原点为中心旋转画布
        canvas.save();
        // Rotating about the origin tilts the rows; the wide loop ranges below cover the area this
        // uncovers.
        canvas.rotate(rotation);

        float textWidth = paint.measureText(text);

        // 行间距为对角线长度的十分之一
        int yOffset = Math.max(1, length / 10);

        // 以Y轴为间距起点遍历
        int index = 0;
        for (int y = yOffset; y <= length; y += yOffset) {
            // 每两行错开一列距离
            float startX = index % 2 * textWidth;
            // 以X轴为间距起点遍历
            for (float x = -w + startX; x < w; x += 2 * textWidth) {
                // 绘制文字
                canvas.drawText(text, x, y, paint);
            }
            index++;
        }

        // 恢复画布状态
        canvas.restore();

    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
