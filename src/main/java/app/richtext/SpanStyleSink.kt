/*
 * Style calls that a text builder's block can make on the stretch being added.
 */
package app.richtext

interface SpanStyleSink {
    fun appendColor(color: String)
    fun appendColorValue(colorValue: Int)
    fun appendSpans(vararg spans: Any)
}
