/*
 * A FlowCollector whose behaviour is set by kind: kind 0 unwraps read results for a downstream
 * collector, and any other kind stores session data. For kind 0, a ReadFailure or ReadError
 * rethrows its carried error, a ReadSuccess passes its value on, and a ReadUnknown throws
 * IllegalStateException. Any other kind casts the value to FirebaseSessionsData and sets it into
 * the datastore's currentSessionFromDatastore.
 */
package app.events2

import com.google.firebase.sessions.FirebaseSessionsData
import com.google.firebase.sessions.SessionDatastoreImpl
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class SessionEmitter(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) =
        when (kind) {
            0 -> (target as FlowCollector<Any?>).emit(
                when (val result = value as ReadResult) {
                    is ReadFailure -> throw result.error
                    is ReadError -> throw result.error
                    is ReadSuccess -> result.value
                    is ReadUnknown -> error(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                },
            )
            else -> (target as SessionDatastoreImpl)
                .currentSessionFromDatastore.set(value as FirebaseSessionsData)
    }
}
