/*
 * Drains messages from the owner's channel and passes each one to the owner's stored suspend
 * block, looping until the shared pending counter reaches zero after a decrement.
 */
package app.events2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

class JobRunnerCoroutine(private val owner: j.h_2) : suspend (CoroutineScope) -> Unit {

    // Consumes queued messages one by one until the pending counter drops to zero.
    override suspend fun invoke(scope: CoroutineScope) {
        // The launcher must increment k before this runs; a count of zero fails here.
        check((owner.k as AtomicInteger).get() > 0)
        do {
            (owner.h as CoroutineScope).ensureActive()
            val pendingBlock = owner.i as suspend (Any?) -> Unit
            pendingBlock((owner.j as Channel<Any?>).receive())
        } while ((owner.k as AtomicInteger).decrementAndGet() != 0)
    }
}
