/*
 * Registers a trigger for a uri through the receiver's scope.
 */
package app.events

import android.net.Uri

suspend fun handleUriCoroutine(receiver: MeasurementManagerImpl, uri: Uri) = receiver.scope.registerTrigger(uri)
