/*
 * Walks a list of contacts in the background and passes each item to a ContactEventCreator. The
 * type fixed at construction picks the creator's mode: type 0 selects mode 2, and any other type
 * selects mode 3. SettingClickListener3 starts this task with type 0 for birthdays and type 1 for
 * anniversaries.
 */
package calendar.planner.meetingschedule.activities;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

public final class ContactEventsTask extends AsyncTask {
    public final ArrayList contacts;

    public final View.OnClickListener listener;

    public final int type;

    /**
     * Argument order is the click listener, the items, and then the type.
     */
    public ContactEventsTask(View.OnClickListener listener, ArrayList arrayList, int i) {
        this.type = i;
        this.listener = listener;
        this.contacts = arrayList;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        final int type = this.type;
        final ArrayList contacts = this.contacts;
        // Both branches visit every element of the list in its iteration order, and both return
        // null as the task result.
        switch (type) {
            case 0:
                contacts.forEach(new ContactEventCreator(this, 2));
                return null;
            default:
                contacts.forEach(new ContactEventCreator(this, 3));
                return null;
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        // Both branches hand the result to the superclass unchanged.
        switch (type) {
            default:
                super.onPostExecute((Void) o);
                break;
            case 0:
                super.onPostExecute((Void) o);
        }
    }
}
