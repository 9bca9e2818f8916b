package app.events2

import android.graphics.Color
import android.widget.RadioGroup
import android.widget.TextView
import calendar.planner.meetingschedule.activities.ActivityAlertType
import calendar.planner.meetingschedule.activities.ActivityRecyclerBin
import com.google.android.gms.tasks.CancellationTokenSource
import kotlin.coroutines.Continuation

/**
 * kind picks the branch; target is cast to a different type in each one.
 */
class SettingsCallback(private val target: Any?, private val kind: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    fun applyHexInput(it: String) {
        when (kind) {
            2 ->
            {
                (target as ActivityRecyclerBin).onBackPressed()
            }
            else ->
            {
                // Only a six-character string is parsed, with "#" added, so "ff8800" becomes
                // "#ff8800"; nothing is parsed while holder.n is set.
                if (it.length == 6 && !(target as s6.f_2).n) {
                    val holder = target as s6.f_2
                    try {
                        // parseColor throws on bad input, so the HSV values and views are only
                        // updated for a valid color.
                        Color.colorToHSV(Color.parseColor("#$it"), holder.k)
                        holder.g()
                        holder.e()
                    } catch (ignored: Exception) {
                        // invalid hex input is ignored
                    }
                }
            }
        }

    }

    override fun invoke(p1: Any?): Any? {

        when (kind) {
            0 ->
            {
                invoke(p1 as Throwable?)
                return Unit
            }
            1 ->
            {
                val type = target as ActivityAlertType
                val config = z2.b_2.b(type)
                val storageValue = p1 as Int
                config.b.edit().putInt("reminder_audio_stream", storageValue).apply()
                (type.binding.reminderAudioStream as TextView).text = type.getAudioStreamName()
                return Unit
            }
            2, 3 ->
            {
                applyHexInput(p1 as String)
                return Unit
            }
            4 -> {
                val list = p1 as ArrayList<w6.a_2>
                val dialog = target as s6.w_2
                dialog.i = list
                // Every item goes into the same radio group, in list order.
                for (item in list) {
                    val radioGroup = dialog.n.f as RadioGroup
                    dialog.a(item, radioGroup)
                }
                return Unit
            }
            5 ->
            {
                // True hands the result on and closes the dialog; false puts the selection back to
                // dialog.e.
                if (p1 as Boolean)
                {
                    val dialog = target as s6.y_2
                    dialog.b.invoke(b7.e_2.X(dialog.a))
                    val mDialog = dialog.c
                        ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
                    mDialog.dismiss()
                }
                else
                {
                    val dialog = target as s6.y_2
                    val radioGroup = dialog.d
                        ?: throw UninitializedPropertyAccessException("lateinit property radioGroup has not been initialized")
                    radioGroup.check(dialog.e)
                }

                return Unit

            }
            6 ->
            {
                // A collection that contains itself prints a marker instead of recursing forever.
                return if (p1 === (target as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()

            }

            8 ->
            {
                val line = p1 as String
                // target is the prefix, so each line is returned with it in front.
                return (target as String) + line

            }
            9 ->
            {
                val range = p1 as r7.f_2
                return u7.m_2.w0(target as CharSequence, range)

            }
            else ->
            {
                invoke(p1 as Throwable?)

                return Unit

            }
        }
    }

    fun invoke(t: Throwable?) {
        when (kind) {
            0 ->
            {
                // The error state is stored only for a non-null cause, but the path entry is
                // always removed.
                if (t != null) {
                    (target as x0.l0_2).g.b(x0.i_2(t))
                }
                val lock = x0.l0_2.k
                val store = target as x0.l0_2
                // The lock is shared by all instances, so removals from the shared map do not
                // race.
                synchronized(lock) {
                    x0.l0_2.j.remove(store.c().absolutePath)
                }
            }
            10 ->
            {
                (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            11 ->
            {
                (target as d8.h_2).b()
            }
            else ->
            {
                (target as CancellationTokenSource).cancel()
            }
        }
    }
}
