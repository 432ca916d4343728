/*
 * Gathers style spans for one stretch of text; SpannedTextBuilder reads spans, clickSpan and plain
 * after the style block has run.
 */
package app.richtext

import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

class SpanStyleBuilder : SpanStyleSink {
    val spans = ArrayList<Any>()
    var clickSpan: ClickableSpan? = null
    /**
     * When set to false, SpannedTextBuilder also adds a NoUnderlineSpan over the stretch.
     */
    var plain = true

    override fun appendColor(color: String) {
        // Color.parseColor throws IllegalArgumentException if it cannot parse the string.
        spans.add(ForegroundColorSpan(Color.parseColor(color)))
    }

    override fun appendColorValue(colorValue: Int) {
        spans.add(ForegroundColorSpan(colorValue))
    }

    override fun appendSpans(vararg span: Any) {
        span.forEach { spans += it }
    }
}
