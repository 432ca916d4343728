/*
 * Appends text, optionally styled through a block, with or without a trailing newline.
 */
package app.richtext

interface TextBuilder {

    fun addTextLn(text: String, block: (SpanStyleSink.() -> Unit)? = null)
    fun addText(text: String, block: (SpanStyleSink.() -> Unit)? = null)
}
