package h;

import calendar.planner.meetingschedule.listeners.UpdateListener;

/** Kind 11: the calendar-change job is done; it is scheduled again for the next change. */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        UpdateListener listener = (UpdateListener) target;
        listener.jobFinished(listener.jobParameters, false);
        UpdateListener.scheduleJob(listener);
    }
}
