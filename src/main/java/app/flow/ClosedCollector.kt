/*
 * A collector whose every emit rethrows the stored cause, ending collection.
 */
package app.flow

class ClosedCollector : FlowCollector<Any> {
    /**
     * Must be assigned before emit or rethrowIfClosed reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cause: Throwable
    override suspend fun emit(value: Any) {
        throw cause
    }
}
