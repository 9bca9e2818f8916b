/*
 * Emits the store's state as a flow. When the current state is not a ReadSuccess, it first queues
 * a read through the actor. It then collects the state flow, dropping the leading states that
 * MonthFragment(current, null) matches.
 */
package app.events2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

internal class SessionLoader(
    @JvmField val store: DialogCallback,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val current = store.stateFlow.value
        // Queue a read when the current state holds no data
        if (current !is ReadSuccess) {
            store.actor.handle(ReadFailed(current))
        }
        ScopedCollector(
            store.stateFlow.dropWhile(MonthFragment(current, null)),
        )
            .collect(collector)
    }
}
