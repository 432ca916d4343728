/*
 * Lets emitting code stop early when a collector is a ClosedCollector.
 */
package app.flow

internal fun FlowCollector<*>.rethrowIfClosed() {
    if (this is ClosedCollector) {
        throw cause
    }
}
