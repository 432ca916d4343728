/*
 * Wraps a suspending producer block as a flow, passing context, capacity and overflow policy to
 * its superclass; d runs the block with the given ProducerScope as receiver.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

open class BlockFlow<T>(
    @JvmField val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : kotlinx.coroutines.flow.internal.a_2<T>(context, capacity, onBufferOverflow) {

    override suspend fun d(scope: ProducerScope<T>) {
        scope.block()
    }

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
