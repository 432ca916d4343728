package com.dorlevik.mobilefieldwork.ui.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 日历 ViewPager：高度按行数计算，每行高度为宽度的 1/7（日历格子为正方形）
 */
public class CalendarViewPager extends ViewPager {
    private int verticalCount = 6;

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置日历行数（周视图 1 行，月视图 6 行）
     */
    public void setVerticalCount(int verticalCount) {
        this.verticalCount = verticalCount;
        requestLayout();
    }

    public int getVerticalCount() {
        return verticalCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / 7f + 0.5f) * verticalCount;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
