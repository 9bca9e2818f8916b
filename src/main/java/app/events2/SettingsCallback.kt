/*
 * Routes one-argument callbacks by kind: saving the reminder audio stream, closing the recycler
 * bin, string helpers for collection printing, concatenation and substring, and completion
 * handlers that resume a continuation or cancel a token source.
 */
package app.events2

import android.widget.TextView
import calendar.planner.meetingschedule.activities.ActivityAlertType
import calendar.planner.meetingschedule.activities.ActivityRecyclerBin
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.Continuation

/**
 * kind picks the branch; target is cast to a different type in each one. Left out (library
 * internals with no public equivalent): the Simple-Commons colour picker's hex input (3), its
 * dialogs (4, 5), DataStore's write-error handler (0) and d8.h_2 (11).
 */
class SettingsCallback(private val target: Any?, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only kind 2 acts, by calling onBackPressed on the recycler bin; kind 3 also reaches here and
     * does nothing.
     */
    fun applyHexInput(it: String) {
        when (kind) {
            2 ->
            {
                (target as ActivityRecyclerBin).onBackPressed()
            }
        }

    }

    override fun invoke(p1: Any?): Any? {

        when (kind) {
            0 ->
            {
                // Kind 0 and unlisted kinds fall through to the Throwable overload, so p1 must be
                // null or a Throwable.
                invoke(p1 as Throwable?)
                return Unit
            }
            1 ->
            {
                val type = target as ActivityAlertType
                val config = helpers.PrefsHelper(type)
                val storageValue = p1 as Int
                // The chosen stream index is saved under reminder_audio_stream, then the label is
                // refreshed from the activity.
                config.prefs.edit().putInt("reminder_audio_stream", storageValue).apply()
                (type.binding.reminderAudioStream as TextView).text = type.getAudioStreamName()
                return Unit
            }
            2, 3 ->
            {
                applyHexInput(p1 as String)
                return Unit
            }
            6 ->
            {
                // A collection that contains itself prints a marker instead of recursing into its
                // own toString.
                return if (p1 === (target as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()

            }

            8 ->
            {
                val line = p1 as String
                return (target as String) + line

            }
            9 ->
            {
                val range = p1 as IntRange
                // The range is inclusive: on "abcdef", 1..3 gives "bcd".
                return (target as CharSequence).substring(range)

            }
            else ->
            {
                invoke(p1 as Throwable?)

                return Unit

            }
        }
    }

    /**
     * Kind 10 resumes the waiting continuation with Unit; every other kind, including 0, cancels
     * the token source.
     */
    fun invoke(t: Throwable?) {
        when (kind) {
            10 ->
            {
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            else ->
            {
                (target as CancellationTokenSource).cancel()
            }
        }
    }
}
