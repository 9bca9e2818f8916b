/*
 * Takes the output stream of the file opened for export and hands it, with the events, to
 * EventExporter. The exporter's result decides the outcome: on success, a share chooser is opened
 * for the file; otherwise, a short failure toast is shown.
 */
package extensions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import app.calendar.loader.EnumType;
import app.export.EventExporter;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActivityTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes the task's events into the opened file as iCalendar, then offers the file to share. */
public final class ExportEventsCallback implements Function1<OutputStream, Unit> {
    public final ActivityTask task;
    public final List events;
    public final File file;

    public ExportEventsCallback(ActivityTask task, List events, File file) {
        this.task = task;
        this.events = events;
        this.file = file;
    }

    @Override
    public Unit invoke(OutputStream stream) {
        // The task's second field must hold an Activity, which supplies the context for exporting,
        // sharing and the toast; any other object throws ClassCastException.
        Activity activity = (Activity) task.second;
        new EventExporter().exportEvents(activity, stream, events, false, result -> {
            if (result == EnumType.Success) {
                // The file is shared as a media URI built from its absolute path and the package
                // name; the read-grant flag lets the chosen app open it.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/calendar")
                        .putExtra(Intent.EXTRA_STREAM, AppUtilsKt.getMediaUriForPath(activity, file.getAbsolutePath(), activity.getPackageName()))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
            } else {
                AppUtilsKt.showToast(R.string.exporting_failed, activity, Toast.LENGTH_SHORT);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
