package app.calendar.loader;

/**
 * Hands a calendar's event count, counted off the UI thread by EventSearchTask, to the task's
 * callback.
 */
public final class CalendarIdReceiver implements Runnable {
    public final EventSearchTask task;
    public final int count;

    public CalendarIdReceiver(EventSearchTask task, int count) {
        this.task = task;
        this.count = count;
    }

    @Override
    public void run() {
        ((kotlin.jvm.functions.Function1) task.callback).invoke(count);
    }
}
