package calendar.planner.meetingschedule.service;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.IntentFilter;

import calendar.planner.meetingschedule.receive.CallReceiver;

import app.billing.AppUtils;

/**
 * Registers the call receiver for as long as the job service is alive.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
public final class MyJobService extends JobService {
    public CallReceiver receiver;

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        CallReceiver receiver = new CallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(1000);
        try {
            // Flag 4 is RECEIVER_NOT_EXPORTED. System broadcasts such as PHONE_STATE still arrive.
            // A failure is only printed.
            registerReceiver(receiver, intentFilter, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.receiver = receiver;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        CallReceiver callReceiver = this.receiver;
        // The receiver is null only when onCreate never assigned it.
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        if (jobParameters != null) {
            jobParameters.getExtras();
        }

        // The job is reported finished at once, and true asks the scheduler to run it again later.
        jobFinished(jobParameters, true);
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        try {
            // A fresh sync job is scheduled here and errors are ignored. Returning false stops the
            // current job from being retried.
            AppUtils.scheduleSyncJob(getApplicationContext());
        }catch (Exception e){}
        return false;
    }
}
