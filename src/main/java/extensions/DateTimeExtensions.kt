package extensions

import org.joda.time.DateTime

// Epoch seconds of a date-time.
fun DateTime.toSeconds() = millis / 1000L
