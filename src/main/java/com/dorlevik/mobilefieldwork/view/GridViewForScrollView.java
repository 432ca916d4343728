/*
 * A GridView that measures to its full content height so every row shows inside a scroll
 * container. The constructor fixes four columns and a transparent selector. setNumColumns records
 * and logs the count.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

import com.honghai.ehr.R;

import app.log2.Logger;

/**
 * 整合到ScrollView中的GridView
 */
public class GridViewForScrollView extends GridView {

    private Context context = null;
    private int columnWidth;
    private int numColumns = 4;

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setNumColumns(4);
        this.context = context;
        float imageSize = context.getResources().getDimension(R.dimen.photo_gridview_image_size);

        columnWidth = (int) (imageSize + this.context.getResources().getDimension(R.dimen.rs_media) * 2);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it holds; AT_MOST lets the grid take the height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void setNumColumns(int numColumns) {
        Logger.debug("setNumColumns. = " + numColumns);
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }
}
