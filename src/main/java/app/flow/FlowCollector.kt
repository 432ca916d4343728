/*
 * Receives each value a flow pushes, one suspending call per value.
 */
package app.flow

interface FlowCollector<in T> {

    suspend fun emit(value: T)

}
