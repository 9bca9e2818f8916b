package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/**
 * Runs work off the main thread: database reads and writes, reminder scheduling.
 */
public final class AppExecutor {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Function0<?> task) {
        executor.execute(task::invoke);
    }

    // The widgets' background colour until one is chosen
    public static final int defaultWidgetBgColor = 0xAA000000;
}
