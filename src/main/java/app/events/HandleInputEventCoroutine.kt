/*
 * Registers a source for a uri and an input event through receiver.scope.
 */
package app.events

import android.net.Uri
import android.view.InputEvent

suspend fun handleInputEventCoroutine(receiver: MeasurementManagerImpl, uri: Uri, inputEvent: InputEvent) = receiver.scope.registerSource(uri, inputEvent)
