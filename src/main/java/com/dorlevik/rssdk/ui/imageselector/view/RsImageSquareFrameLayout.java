package com.dorlevik.rssdk.ui.imageselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 宽高相等的FrameLayout（图片选择列表Item）
 */
public class RsImageSquareFrameLayout extends FrameLayout {

    public RsImageSquareFrameLayout(Context context) {
        super(context);
    }

    public RsImageSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
