/*
 * Suspends while the receiver's delegate loads topics for the request.
 */
package coroutine

import helpers.TopicsRequest

suspend fun refreshCoroutine(receiver: TopicsProvider, request: TopicsRequest): Any? {
    return receiver.delegate.loadTopics(request)
}
