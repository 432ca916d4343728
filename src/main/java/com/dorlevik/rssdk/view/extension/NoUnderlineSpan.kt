/*
 * Subclasses UnderlineSpan, but its draw-state hook turns underlining off on the paint.
 */
package com.dorlevik.rssdk.view.extension

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {

        // 关闭下划线
        ds.isUnderlineText = false
    }
}
