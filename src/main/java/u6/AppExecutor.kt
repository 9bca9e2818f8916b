package u6

import android.os.Looper

/**
 * Runs a task off the main thread: called on the main thread it starts a new thread, called
 * elsewhere it runs the task in place.
 */
object AppExecutor {
    @JvmStatic
    fun execute(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) Thread { task() }.start() else task()
    }
}
