/*
 * Runs a batch of event inserts off the main thread, then shows a toast. doInBackground passes
 * each element of events to a ContactEventCreator built with this task and the mode. onPostExecute
 * then runs on the main thread and hands off to showResult. Mode 0 reports birthdays; any other
 * mode reports anniversaries.
 */
package calendar.planner.meetingschedule.activities;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

public final class EventAddTask extends AsyncTask<Void, Void, Void> {
    public final ActSetting activity;
    public final ArrayList events;
    public final int mode;

    public EventAddTask(ActSetting activity, ArrayList list, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.events = list;
    }

    /**
     * The toast text depends only on mode, not on how many events were added, so an empty list
     * still reports success.
     */
    public final void showResult(Void unused) {
        switch (mode) {
            case 0:
                super.onPostExecute(unused);
                Toast.makeText(activity, "Birthday added successfully", Toast.LENGTH_SHORT).show();
                return;
            default:
                super.onPostExecute(unused);
                Toast.makeText(activity, "Anniversary added successfully", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onPostExecute(Void unused) {
        switch (mode) {
            case 0:
                showResult(unused);
                return;
            default:
                showResult(unused);
                return;
        }
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        switch (mode) {
            case 0:
                events.forEach(new ContactEventCreator(this, 0));
                break;
            default:
                events.forEach(new ContactEventCreator(this, 1));
                break;
        }
        return null;
    }
}
