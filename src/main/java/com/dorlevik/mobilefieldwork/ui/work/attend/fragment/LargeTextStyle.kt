/*
 * Makes styled text 1.6 times its normal size by appending a RelativeSizeSpan to the sink.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.text.style.RelativeSizeSpan
import app.richtext.SpanStyleSink

object LargeTextStyle : (SpanStyleSink) -> Unit {
    override fun invoke(style: SpanStyleSink) {
        style.appendSpans(RelativeSizeSpan(1.6f))
    }
}
