/*
 * Invoking this with a SpanStyleSink hands it the color span and then the size span it was built
 * with, in a single appendSpans call.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.fragment

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import kotlin.jvm.internal.Lambda
import app.richtext.SpanStyleSink

class CensusSpanLineF(
    private val foregroundColorSpan: ForegroundColorSpan,
    private val relativeSizeSpan: RelativeSizeSpan
) : Lambda<Unit>(1), Function1<SpanStyleSink, Unit> {
    override fun invoke(sink: SpanStyleSink) {
        sink.appendSpans(foregroundColorSpan, relativeSizeSpan)
    }
}
