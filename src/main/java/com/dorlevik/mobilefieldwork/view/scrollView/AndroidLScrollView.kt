/*
 * Scroll view that passes every scroll-position change to one optional listener after the base
 * class has handled it.
 */
package com.dorlevik.mobilefieldwork.view.scrollView

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import listener.ScrollListener

class AndroidLScrollView(context: Context?, attrs: AttributeSet?, defStyle: Int) : ScrollView(context, attrs, defStyle) {
    private var scrollListener: ScrollListener? = null
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener set, scrolling works as usual and nothing is passed on; setting null
        // again stops the forwarding.
        if (scrollListener != null) {
            scrollListener!!.onScrollChange(this, l, t, oldl, oldt)
        }
    }

    fun setAndroidLScrollViewListener(scrollListener: ScrollListener?) {
        this.scrollListener = scrollListener
    }

}
