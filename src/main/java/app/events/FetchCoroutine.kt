/*
 * Suspends until receiver.scope returns the measurement API status.
 */
package app.events

suspend fun fetchCoroutine(receiver: MeasurementManagerImpl): Any? = receiver.scope.getMeasurementApiStatus()
