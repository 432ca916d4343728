package app.flow

import kotlinx.coroutines.channels.ProducerScope

/**
 * Creates a flow from the given suspendable [block].
 */
fun <T> flow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = kotlinx.coroutines.flow.a_2(block)
