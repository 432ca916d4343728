package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 单行编辑控件：左侧标题（布局中 android:text），右侧输入框<br/>
 * 设置了 {@link OnSelectListener} 后输入框不可直接编辑，点击时回调选择
 */
public class SingleEditLayout extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * 选择回调
     */
    public interface OnSelectListener {
        void onSelect(EditText editText);
    }

    /**
     * 显示标题的控件
     */
    private TextView titleView;
    /**
     * 显示内容的输入框
     */
    private EditText contentEdit;

    public SingleEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        contentEdit = new EditText(context);
        contentEdit.setBackground(null);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (titleRes != 0) {
                titleView.setText(titleRes);
            } else {
                titleView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
            int hintRes = attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0);
            if (hintRes != 0) {
                contentEdit.setHint(hintRes);
            } else {
                contentEdit.setHint(attrs.getAttributeValue(ANDROID_NS, "hint"));
            }
        }
    }

    /**
     * 内容输入框
     */
    public EditText getContentEditText() {
        return contentEdit;
    }

    /**
     * 输入框的内容（去掉首尾空白）
     */
    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    /**
     * 设置输入框的内容
     */
    public void setContent(String text) {
        if (text == null) {
            return;
        }
        contentEdit.setText(text);
    }

    /**
     * 设置输入框的内容
     */
    public void setText(String text) {
        setContent(text);
    }

    /**
     * 输入框的原始内容
     */
    public Editable getText() {
        return contentEdit.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentEdit.setEnabled(enabled);
    }

    /**
     * 设置选择回调：输入框改为点击选择
     */
    public void setOnSelectListener(final OnSelectListener listener) {
        contentEdit.setFocusable(false);
        contentEdit.setFocusableInTouchMode(false);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(contentEdit);
            }
        };
        contentEdit.setOnClickListener(click);
        super.setOnClickListener(click);
    }
}
