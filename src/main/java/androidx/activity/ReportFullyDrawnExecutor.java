/*
 * Delays a runnable until the activity window's next draw: R attaches this object as a draw
 * listener once, execute stores the runnable and requests a redraw, and onDraw runs it. The
 * listener is detached by posting run once the activity's FullyDrawnReporter shows c set after a
 * run, or once 10 seconds have passed with nothing pending.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ReportFullyDrawnExecutor implements l_2, ViewTreeObserver.OnDrawListener, Runnable {
    public Runnable pendingRunnable;
    public final ComponentActivity activity;
    public final long timeoutTime;
    public boolean reportPending;

    public ReportFullyDrawnExecutor(ComponentActivity activity) {
        this.activity = activity;
        // Uptime deadline 10000 ms after construction; built at uptime 5000, an idle listener
        // detaches on the first draw after 15000.
        this.timeoutTime = SystemClock.uptimeMillis() + 10000;
        this.reportPending = false;
    }

    @Override
    public final void R(View view) {
        if (!reportPending) {
            reportPending = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        pendingRunnable = runnable;
        View vDecorView = activity.getWindow().getDecorView();
        if (reportPending) {
            // invalidate is only allowed on the main thread; other threads request the same redraw
            // with postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                vDecorView.invalidate();
                return;
            } else {
                vDecorView.postInvalidate();
                return;
            }
        }
        vDecorView.postOnAnimation(new TaskRunnable(this, 1));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = pendingRunnable;
        if (runnable != null) {
            runnable.run();
            pendingRunnable = null;
            FullyDrawnReporter fullyDrawnReporter = activity.mFullyDrawnReporter;
            boolean reported;
            synchronized (fullyDrawnReporter.b) {
                reported = fullyDrawnReporter.c;
            }
            if (reported) {
                reportPending = false;
                // Removal is posted instead of done here because a draw listener cannot be removed
                // while onDraw is being dispatched.
                activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.timeoutTime) {
            reportPending = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnDrawListener(this);
    }
}
