/*
 * Span that clears the underline flag on the paint for the text it covers.
 */
package com.dorlevik.mobilefieldwork.utils.extension

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
