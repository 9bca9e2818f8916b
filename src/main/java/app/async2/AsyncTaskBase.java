/*
 * Holds one shared thread pool for background work. It keeps 5 core threads and grows to at most
 * 128, and extra threads idle for 1 second are reclaimed. New threads only start once the bounded
 * queue of 10 waiting tasks is full. Threads are named "ModernAsyncTask #n" by NamedThreadFactory
 * in mode 0.
 */
package app.async2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTaskBase implements Runnable {
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(0);
        BlockingQueue<Runnable> threadPoolExecutors = new LinkedBlockingQueue<>(10);
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, threadPoolExecutors, namedThreadFactory);
    }
}
