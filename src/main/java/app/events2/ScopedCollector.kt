/*
 * Adapts either a flow of read results or a SessionLoader into a Flow<Any?>, with the constructor
 * used fixing the kind. Kind 0 forwards upstream values through SessionEmitter kind 0, which
 * unwraps each ReadResult, and kind 1 runs the loader inside a flow builder.
 */
package app.events2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

@Suppress("UNCHECKED_CAST")
internal class ScopedCollector private constructor(
    private val kind: Int,
    private val target: Any,
) : Flow<Any?> {
    constructor(target: Flow<Any?>) : this(0, target)
    constructor(target: SessionLoader) : this(1, target)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (target as Flow<Any?>).collect(SessionEmitter(collector, 0))
            // Runs the loader against a safe collector bound to the caller's context
            else -> flow<Any?> {
                (target as SessionLoader).invoke(this)
            }.collect(collector)
        }
    }
}
