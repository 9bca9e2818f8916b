/*
 * Sends Crashlytics reports through a transport and tracks an on-demand upload level from
 * settings. The constructor derives a queue capacity from the per-minute rate and builds a
 * single-thread executor bound to that queue. getAvailableCapacity moves the level by whole
 * backoff steps, depending on whether the queue is full. enqueueReport schedules each report with
 * a ReportUploadListener, which completes the caller's task.
 */
package app.crashlytics.upload;

import android.os.SystemClock;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import runtime.DefaultTransport;

import transport.EventPriority;
import transport.EventTransport;
import transport.TransportEvent;

public final class ReportUploadLimiter {
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final long backoffStepMillis;
    public final long startElapsedMillis;
    public final int maxCapacity;
    public final ArrayBlockingQueue<Runnable> queue;
    public final ThreadPoolExecutor executor;
    public final EventTransport transport;
    public final OnDemandCounter onDemandCounter;

    public int availableCapacity;
    public long lastCheckTimeMillis;

    public ReportUploadLimiter(DefaultTransport transport, Settings behaviorSettings, OnDemandCounter counter) {
        double rate = behaviorSettings.onDemandUploadRatePerMinute;
        double backoff = behaviorSettings.onDemandBackoffBase;
        long stepMs = behaviorSettings.onDemandBackoffStepDurationSeconds * 1000L;

        this.uploadRatePerMinute = rate;
        this.backoffBase = backoff;
        this.backoffStepMillis = stepMs;
        this.transport = transport;
        this.onDemandCounter = counter;

        startElapsedMillis = SystemClock.elapsedRealtime();
        // The rate is truncated to an int, so 10.5 gives 10. A rate below 1 gives 0, which
        // ArrayBlockingQueue rejects with IllegalArgumentException.
        maxCapacity = (int) uploadRatePerMinute;
        queue = new ArrayBlockingQueue<>(maxCapacity);
        // One worker with a bounded queue: once the worker is busy and the queue holds maxCapacity
        // tasks, further submissions are rejected.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);

        availableCapacity = 0;
        lastCheckTimeMillis = 0;
    }

    // Raises the level (capped at 100) per elapsed step while the queue is full, lowers it otherwise.
    public int getAvailableCapacity() {
        // The first call only stamps the clock, so it sees zero elapsed time.
        if (lastCheckTimeMillis == 0) {
            lastCheckTimeMillis = System.currentTimeMillis();
        }

        long elapsed = System.currentTimeMillis() - lastCheckTimeMillis;
        int decayedCap;
        // Only whole steps count: a 60000 ms step with 150000 ms elapsed gives 2.
        // backoffStepMillis must be nonzero, or this division throws ArithmeticException.
        int granted = (int) (elapsed / backoffStepMillis);
        boolean queueFull = queue.size() == maxCapacity;

        if (queueFull) {
            decayedCap = Math.min(100, availableCapacity + granted);
        } else {
            decayedCap = Math.max(0, availableCapacity - granted);
        }

        // The timestamp moves only when the level changes, so partial steps keep adding up across
        // calls. For example, at level 0 with a queue that isn't full, the timestamp never moves.
        if (availableCapacity != decayedCap) {
            availableCapacity = decayedCap;
            lastCheckTimeMillis = System.currentTimeMillis();
        }

        return availableCapacity;
    }

    public void enqueueReport(
            CrashlyticsReportWithSessionId reportWithSession,
            TaskCompletionSource<CrashlyticsReportWithSessionId> taskSource
    ) {
        Logger.getLogger()
                .d("Sending report through Google DataTransport: " + reportWithSession.getSessionId());

        long elapsedSinceStart = SystemClock.elapsedRealtime() - startElapsedMillis;
        // Reports scheduled within two seconds of construction make the listener wait for a flush
        // before completing.
        boolean awaitFlush = elapsedSinceStart < 2000L;

        CrashlyticsReport report = reportWithSession.getReport();
        TransportEvent payload = new TransportEvent(report, EventPriority.HIGHEST, null);

        ReportUploadListener callback = new ReportUploadListener(
                this, taskSource, awaitFlush, reportWithSession
        );

        ((DefaultTransport) transport).schedule(payload, callback);
    }
}
