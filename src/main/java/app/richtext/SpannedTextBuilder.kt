/*
 * Builds styled text one stretch at a time. Each append runs the caller's style block on a new
 * SpanStyleBuilder, then applies its click span, an optional NoUnderlineSpan and the gathered
 * spans over exactly that stretch. The private length field tracks where the next stretch starts.
 */
package app.richtext

import android.text.Spannable
import android.text.SpannableStringBuilder

class SpannedTextBuilder : TextBuilder {
    val builder = SpannableStringBuilder()
    /**
     * This count matches builder's length only while text is added through these methods;
     * appending to builder directly shifts every later span.
     */
    private var length = 0

    override fun addTextLn(text: String, block: (SpanStyleSink.() -> Unit)?) {
        appendText(text, block)
        // The newline is added after the spans are set, so no span covers it.
        builder.append("\n")
        length += 1
    }

    override fun addText(text: String, block: (SpanStyleSink.() -> Unit)?) {
        appendText(text, block)
    }

    fun appendText(text: String, block: (SpanStyleSink.() -> Unit)?) {
        // For addText("ab") then addTextLn("cd"), the spans cover 0–2 and 2–4, the newline sits at
        // 4, and length ends at 5.
        val start = length
        builder.append(text)
        length += text.length
        val style = SpanStyleBuilder()
        if (block != null) {
            style.block()
        }
        style.clickSpan?.let {
            // With the EXCLUSIVE_EXCLUSIVE flag, text inserted later at either edge does not join
            // the span.
            builder.setSpan(it, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!style.plain) {
            builder.setSpan(NoUnderlineSpan(), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        style.spans.forEach { span ->
            builder.setSpan(span, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
