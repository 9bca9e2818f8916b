package dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.calendar.loader.IcsImporter;
import app.dispatch.TaggedClickListener;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityTask;
import concurrent.AppExecutor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Imports the events of an .ics file into an event type, shown with its title and colour (tap
 * to pick another); callback gets true once the import is done.
 */
public final class EventTypeDialog {
    public final Activity activity;
    public final String path;
    public final View view;
    // The event type to import into, and its device calendar (0 for a local type).
    public long eventTypeId = 1L;
    public int calendarId;

    public EventTypeDialog(Activity activity, String path, Function1 callback) {
        this.activity = activity;
        this.path = path;
        view = activity.getLayoutInflater().inflate(R.layout.dialog_import_events, null);
        view.findViewById(R.id.import_event_type_holder).setOnClickListener(new TaggedClickListener(6, this, null));
        updateEventType();
        new AlertDialog.Builder(activity).setTitle(R.string.import_events).setView(view)
                .setPositiveButton(R.string.ok, (dialogInterface, which) -> AppExecutor.execute(() -> {
                    new IcsImporter(activity).importFile(path, eventTypeId, calendarId, false);
                    activity.runOnUiThread(() -> callback.invoke(true));
                    return Unit.INSTANCE;
                }))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Shows the chosen event type's title and colour, looked up off the main thread. */
    public void updateEventType() {
        AppExecutor.execute(new ActivityTask(5, this, view));
    }
}
