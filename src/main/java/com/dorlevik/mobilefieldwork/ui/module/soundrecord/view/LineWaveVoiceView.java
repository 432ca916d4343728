/*
 * A custom view that paints an offscreen ARGB bitmap over a black background and tracks recording
 * state for a voice waveform. The bitmap and its canvas are created once the view has a real size,
 * through a pre-draw listener registered from onMeasure. startRecord, stopRecord and setPause
 * change the recording flags and timing fields while holding the recList monitor. onDraw copies
 * the bitmap under drawLock. Any message sent to redrawHandler triggers a redraw on the thread
 * that owns the handler.
 */
package com.dorlevik.mobilefieldwork.ui.module.soundrecord.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class LineWaveVoiceView extends View {

    /**
     * A zero-length array used only as a monitor; onDraw holds it while copying the bitmap, so any
     * code drawing into bitmapCanvas under the same lock is never shown half-written.
     */
    public static final int[] drawLock = new int[0];

    public LineWaveVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public Paint fillPaint = null;
    public Paint linePaint = null;
    public Canvas bitmapCanvas = new Canvas();
    public Bitmap bitmap = null;

    public int viewWidth;
    public int viewHeight;
    public int waveHeight;

    /**
     * Besides holding the samples returned by getRecList, this list is the lock that startRecord,
     * stopRecord and setPause take before changing state.
     */
    public final ArrayList<Double> recList = new ArrayList<>();

    public int barWidth = 1;
    public int barSpacing = 3;

    public boolean isRecording = false;

    /**
     * Starts true, so the view counts as idle until startRecord sets it false.
     */
    public boolean paused = true;

    public long startTime = 0;
    /**
     * Milliseconds from System.currentTimeMillis, summed by setPause(false) and reset to 0 by
     * startRecord.
     */
    public long totalPausedTime = 0;
    public long pauseStartTime = 0;

    /**
     * Each call adds a listener; it does nothing while width or height is 0 and retries on the
     * next pre-draw, then removes itself once the bitmap is built. Returning true lets the current
     * frame draw either way.
     */
    public final void initBitmapOnPreDraw() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (getWidth() > 0 && getHeight() > 0) {
                    LineWaveVoiceView.this.viewWidth = getWidth();
                    LineWaveVoiceView.this.viewHeight = getHeight();
                    // Integer math on purpose: for viewHeight 300, 300/3*2 = 200 minus 300/10 = 30
                    // gives 170; for 100, 33*2 = 66 minus 10 gives 56.
                    LineWaveVoiceView.this.waveHeight = (viewHeight / 3 * 2) - (viewHeight / 10);
                    LineWaveVoiceView.this.bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    bitmapCanvas.setBitmap(bitmap);
                    getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Registration happens here because the final size is only reliable at pre-draw time,
        // after measuring.
        initBitmapOnPreDraw();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        linePaint = new Paint();
        // Opaque white in ARGB; fillPaint keeps default settings and is only used to copy the
        // bitmap.
        linePaint.setColor(0xFFFFFFFF);
    }

    public ArrayList<Double> getRecList() {
        return recList;
    }

    /** 开始录音：清空波形，记录开始时间 */
    public void startRecord() {
        synchronized (recList) {
            // Clearing the samples and zeroing totalPausedTime keeps data and pauses from an
            // earlier session out of the new one.
            recList.clear();
            startTime = System.currentTimeMillis();
            totalPausedTime = 0;
            isRecording = true;
            paused = false;
        }
        invalidate();
    }

    /** 停止录音 */
    public void stopRecord() {
        synchronized (recList) {
            isRecording = false;
            paused = true;
        }
        invalidate();
    }

    public void setPause(boolean pause){
        synchronized (recList) {
            // Calls must alternate true then false: the resume branch subtracts the last stored
            // pauseStartTime, so pausing at 10000 ms and resuming at 12500 ms adds 2500.
            if (pause) {
                // 记录暂停的开始时间
                pauseStartTime = System.currentTimeMillis();
            } else {
                // 计算暂停时间并累加
                totalPausedTime += System.currentTimeMillis() - pauseStartTime;
            }
            paused = pause;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks recording over and frees the bitmap pixels; onDraw only checks for null, so it
        // relies on no draw happening after detach.
        isRecording = false;
        if(bitmap != null){
            if(!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Dropping the handler reference means no further redraw messages reach this view through
        // it.
        redrawHandler = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap != null) {
            // The bitmap is painted over a black fill, so any transparent pixels show black.
            synchronized (drawLock) {
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bitmap, 0, 0, fillPaint);
            }
        }
    }

    /**
     * Bound to the looper of the thread that builds the view, so messages sent from any thread run
     * invalidate there; the message content is ignored.
     */
    public Handler redrawHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };



}
