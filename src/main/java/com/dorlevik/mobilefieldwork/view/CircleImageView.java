/*
 * Renders the current image as a circle on the smaller side of the view, scaled to cover it. Each
 * image setter turns its input into mBitmap through drawableToBitmap and then rebuilds the shader
 * in setupShader. onDraw scales and centres that shader with updateShaderMatrix and paints one
 * anti-aliased circle, so nothing shows while no bitmap is set.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {

    private final static Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private Bitmap mBitmap;
    private Paint mPaint;
    private BitmapShader mShader;

    {
        setupShader();
    }

    public CircleImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * A BitmapDrawable gives its bitmap directly. A ColorDrawable is painted into a 2 x 2 bitmap,
     * which the clamping shader stretches over the circle. Any other drawable is rendered at its
     * intrinsic size; one with no intrinsic size makes createBitmap throw, and null is returned.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void setupShader() {
        if (mBitmap == null) {
            return;
        }

        // CLAMP repeats edge pixels, so any area the scaled bitmap misses takes its border colour.
        mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    void drawCircleImage(Canvas canvas) {
        if (mBitmap == null || mShader == null) {
            return;
        }
        // A zero-sized bitmap is skipped because the scale math in updateShaderMatrix would divide
        // by zero.
        if (mBitmap.getHeight() == 0 || mBitmap.getWidth() == 0) {
            return;
        }

        updateShaderMatrix();
        mPaint.setShader(mShader);
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        // Radius is half the smaller side: a 200 x 100 view gets radius 50 centred at (100, 50).
        canvas.drawCircle(width, height, Math.min(width, height), mPaint);
    }

    /**
     * Scales by the larger ratio so the bitmap covers a square of the smaller side, then centres
     * it. With a 200 x 100 view and a 400 x 400 bitmap, size is 100 and scale 0.25. The scaled
     * bitmap is 100 x 100 and is shifted by (50, 0). No matrix is set when the bitmap already
     * matches a square view.
     */
    void updateShaderMatrix() {
        if (mBitmap == null) {
            return;
        }

        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }

        if (size != mBitmap.getWidth() || size != mBitmap.getHeight() || getWidth() != getHeight()) {
            Matrix matrix = new Matrix();
            float scale = Math.max(size / (float) mBitmap.getWidth(), size / (float) mBitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2f, (getHeight() - mBitmap.getHeight() * scale) / 2f);
            mShader.setLocalMatrix(matrix);
        }
    }

    /**
     * Replaces the normal image drawing entirely; only the circle is painted.
     */
    protected void onDraw(Canvas canvas) {
        drawCircleImage(canvas);
    }

    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        setupShader();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmap = drawableToBitmap(drawable);
        setupShader();
    }

    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        mBitmap = drawableToBitmap(getDrawable());
        setupShader();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        mBitmap = uri != null ? drawableToBitmap(getDrawable()) : null;
        setupShader();
    }

    /**
     * Rebuilds the bitmap because selection can change which state of the drawable is drawn.
     */
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        mBitmap = drawableToBitmap(getDrawable());
        setupShader();
    }
}
