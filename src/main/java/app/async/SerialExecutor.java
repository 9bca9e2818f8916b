/*
 * Runs submitted tasks one at a time on a delegate executor. Each task is queued inside a wrapper
 * that calls scheduleNext when it ends, and active is non-null while a task runs.
 */
package app.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks;
    public Runnable active;
    public final Object lock;

    public SerialExecutor(Executor delegate) {
        super();
        this.delegate = delegate;
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable task = tasks.poll();
            this.active = task;
            if (task != null) {
                delegate.execute(task);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new ActionRunnable(0, this, runnable));
            // Starts the queue only when idle; otherwise the running wrapper starts this task when
            // it finishes.
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

}
