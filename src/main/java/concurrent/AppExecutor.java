package concurrent;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Runs work off the main thread: database reads and writes, reminder scheduling.
 */
public final class AppExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** From the main thread the task goes to the pool; from any other thread it runs at once, so work queued there runs in order. */
    public static void execute(Function0<?> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) executor.execute(task::invoke);
        else task.invoke();
    }

    // The widgets' background colour until one is chosen
    public static final int defaultWidgetBgColor = 0xAA000000;
}
