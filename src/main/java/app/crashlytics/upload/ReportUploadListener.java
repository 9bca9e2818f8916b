/*
 * Completes a caller's task once the transport finishes scheduling one report: a failure sets the
 * exception, and success sets the report as the result.
 */
package app.crashlytics.upload;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

public final class ReportUploadListener implements ScheduleCallback {
    public final ReportUploadLimiter sender;
    public final TaskCompletionSource<CrashlyticsReportWithSessionId> taskSource;
    public final boolean awaitFlush;
    public final CrashlyticsReportWithSessionId report;

    public ReportUploadListener(
            ReportUploadLimiter sender,
            TaskCompletionSource<CrashlyticsReportWithSessionId> taskSource,
            boolean awaitFlush,
            CrashlyticsReportWithSessionId report
    ) {
        this.sender = sender;
        this.taskSource = taskSource;
        this.awaitFlush = awaitFlush;
        this.report = report;
    }

    @Override
    public void onComplete(Exception exception) {
        // trySetException and trySetResult do nothing, rather than throw, when the task is already
        // complete.
        if (exception != null) {
            taskSource.trySetException(exception);
        } else {
            if (awaitFlush) {
                // give the transport up to two seconds to flush
                CountDownLatch latch = new CountDownLatch(1);
                // This blocks the callback's thread until the latch is counted down or two seconds
                // pass, and an interrupt does not shorten the wait.
                new Thread(new com.google.firebase.concurrent.a_2(3, sender, latch)).start();
                com.google.firebase.crashlytics.internal.common.Utils.awaitUninterruptibly(
                        latch, 2L, TimeUnit.SECONDS);
            }
            taskSource.trySetResult(report);
        }
    }
}
