/*
 * A job service that reruns when the calendar provider's calendars change. scheduleJob registers a
 * content-URI trigger on the calendars table. When the job starts for a content change and the
 * config reports sync enabled, onStartJob hands work to the executor. It then always posts
 * updateRunnable on the handler. onStopJob removes that posted runnable, so a stopped job leaves
 * no pending update behind.
 */
package calendar.planner.meetingschedule.listeners;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import calendar.planner.meetingschedule.activities.ActivityTask;

import h.TaskRunnable;

import concurrent.AppExecutor;

import app.share.SettingsHelper;

public class UpdateListener extends JobService {
    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for a service is
     * the main thread.
     */
    public final android.os.Handler handler = new android.os.Handler();
    public final TaskRunnable updateRunnable;
    public JobParameters jobParameters;

    public UpdateListener() {
        // The runnable gets this service and mode 11 when the service is built, so the same
        // instance is posted and later removed.
        this.updateRunnable = new TaskRunnable(this, 11);
    }


    public static void scheduleJob(Context context) {
        ComponentName componentName = new ComponentName(context, UpdateListener.class);
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        // Job id 1 is fixed, so scheduling again replaces any job already pending under that id.
        android.app.job.JobInfo.Builder builder = new android.app.job.JobInfo.Builder(1, componentName);
        // Flag 1 is FLAG_NOTIFY_FOR_DESCENDANTS, so changes to any row under the calendars URI
        // also trigger the job.
        android.app.job.JobInfo.TriggerContentUri triggerContentUri = new android.app.job.JobInfo.TriggerContentUri(uri, 1);

        builder.addTriggerContentUri(triggerContentUri);
        android.app.job.JobInfo build = builder.build();

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        jobScheduler.schedule(build);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        this.jobParameters = jobParameters;

        String[] triggeredContentAuthorities = this.jobParameters.getTriggeredContentAuthorities();
        // Both triggered lists are non-null only when a content change started the job, so sync
        // work runs only in that case.
        if (triggeredContentAuthorities != null) {
            if (this.jobParameters.getTriggeredContentUris() != null) {
                x2.UpdateDispatcher dispatcher = x2.UpdateDispatcher.INSTANCE;
                if (SettingsHelper.getConfig(this).isSyncEnabled()) {
                    AppExecutor.execute(new ActivityTask(6, this, dispatcher));
                }
            }
        }
        this.handler.post(this.updateRunnable);
        // Returning true tells the system the job's work is still in progress after this method
        // returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        this.handler.removeCallbacks(this.updateRunnable);
        // Returning false asks the system not to reschedule the interrupted job.
        return false;
    }
}
