/*
 * HorizontalScrollView subclass whose scroll callback only defers to the superclass, so it scrolls
 * like the platform view; @JvmOverloads supplies the (context, attrs) constructor that layout
 * inflation calls.
 */
package com.dorlevik.mobilefieldwork.view.scrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import scroll.AndroidLScrollViewListener

class AndroidLHorizontalScrollView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setAndroidLScrollViewListener(l: AndroidLScrollViewListener?) {
        // 监听器暂未使用
    }

}
