/*
 * Draws a vertical strip of 27 labels, '#' then A to Z, and turns the finger's vertical position
 * into one of them. dispatchTouchEvent maps touch y to a slot and hands each change of slot to
 * notifyLetter. notifyLetter passes the lowercased label to the listener and shows a large copy of
 * it in a centred popup. lastIndex is shared with onDraw, which highlights that slot and greys the
 * background while touching. On release, the popup is dismissed after a short delay.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.util.ScreenUtils;

/**
 * A-Z快速索引栏
 */
public class BladeView extends View {
    /**
     * Set through setOnItemClickListener; while null, slot changes reach no one and no popup
     * appears.
     */
    private OnLetterChangedListener listener;
    /**
     * Order matters: slot indexes from the touch math and the popup text both assume '#' at 0 and
     * A to Z at 1 to 26.
     */
    private String[] letters = {
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };//字母
    /**
     * Slot last reported and highlighted; -1 means none, so the first touch always counts as a
     * change.
     */
    private int lastIndex = -1;
    private Paint paint = new Paint();
    private boolean touching = false;
    private PopupWindow popupWindow;//字母弹窗
    private TextView tipView;//字母提示View
    private Handler handler = new Handler();
    /**
     * Runs 50 ms after the finger lifts; the popup is kept and reused on the next touch.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null) popupWindow.dismiss();
        }
    };

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dismissDelayed() {
        handler.postDelayed(dismissTask, 50);
    }

    private void notifyLetter(int index) {
        if (listener != null) {
            listener.onLetterChanged(letters[index].toLowerCase());
            showLetter(index);
        }
    }

    private void showLetter(int letterPos) {
        if (popupWindow == null) {
            handler.removeCallbacks(dismissTask);
            tipView = new TextView(getContext());
            tipView.setBackgroundResource(R.drawable.shape_bladeview_pressed_bg);
            tipView.setTextColor(Color.WHITE);
            tipView.setTextSize(50);
            tipView.setGravity(Gravity.CENTER);
            int width = ScreenUtils.dpToPx(getContext(), 100);
            popupWindow = new PopupWindow(tipView, width, width);
        }
        String text = "";
        // The popup text is rebuilt from the slot rather than read from letters: slot 0 gives '#',
        // and slot 3 gives 3 + 'A' - 1 = 'C'.
        if (letterPos == 0) {
            text = "#";
        } else {
            text = Character.toString((char) (letterPos + (int) 'A' - 1));
        }
        tipView.setText(text);
        // A visible popup is only updated, so moving across slots changes the text without
        // reopening the window.
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(this.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = lastIndex;
        // Proportional slot: a 540 px view with 27 labels has 20 px slots, so y = 95 gives
        // (int)(95 / 540 * 27) = 4, label 'D'. A y past the bottom gives 27 or more, which the
        // range checks drop.
        final int index = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Only a change of slot notifies, so moving within one slot sends nothing more.
                if (oldIndex != index) {
                    if (index > 0 && index < letters.length) {
                        notifyLetter(index);
                        lastIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index) {
                    if (index >= 0 && index < letters.length) {
                        notifyLetter(index);
                        lastIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Back to -1 clears the highlight and lets the next touch report even the same
                // slot again.
                lastIndex = -1;
                dismissDelayed();
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event so the view receives the whole gesture, through the final up.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            int bgColor = Color.parseColor("#BFBFBF");
            canvas.drawColor(bgColor);
        }
        int textSize = ScreenUtils.dpToPx(getContext(), 10);
        int height = getHeight();
        int width = getWidth();
        // Integer slot height, matching the touch math; the baseline at singleHeight / 1.3 puts
        // each label in the lower part of its slot, e.g. 15.4 px into a 20 px slot.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            float x;
            int color = Color.parseColor("#3399FF");
            paint.setColor(color);
            paint.setFakeBoldText(true);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            if (i == lastIndex) {
                paint.setColor(getResources().getColor(R.color.rs_blue));
            }
            x = width / 2 - paint.measureText(letters[i]) / 2;
            canvas.drawText(letters[i], x, (singleHeight * i) + (singleHeight / 1.3f), paint);
            // Reset clears colour, size and bold, which is why each label sets them again.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnItemClickListener(OnLetterChangedListener changedListener) {
        this.listener = changedListener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
