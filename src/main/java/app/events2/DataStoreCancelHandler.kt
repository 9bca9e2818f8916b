package app.events2

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred

object DataStoreCancelHandler : kotlin.jvm.internal.Lambda<Unit>(2), (x0.p_2, Throwable?) -> Unit {
    override fun invoke(msg: x0.p_2, ex: Throwable?) {
        // a pending update is failed so that its caller does not wait forever
        if (msg is x0.o_2) {
            // Without a cause a CancellationException is used, so the deferred is always completed
            // exceptionally; other message types are ignored.
            val lines = ex ?: CancellationException(
                "DataStore scope was cancelled before updateData could complete"
            )
            (msg.b as CompletableDeferred<*>).completeExceptionally(lines)
        }
    }
}
