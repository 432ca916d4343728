/*
 * A WebView whose measured height is capped at maxHeight; -1, the default, means no cap.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MaxHeightWebView extends WebView {

	private int maxHeight = -1;

	public MaxHeightWebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures normally first and remeasures only when the content is taller: with maxHeight
		// 300, content measuring 800 ends at exactly 300.
		if(maxHeight > -1) {
			if(getMeasuredHeight() > maxHeight) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(getMeasuredWidth(), maxHeight);
			}
		}
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
