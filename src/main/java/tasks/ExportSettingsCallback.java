/*
 * Permission callback for exporting settings. When storage access is granted, it opens an
 * export-path dialog named with the activity's export file name, and that dialog's callback writes
 * the settings map to the chosen path. When access is denied, it does nothing and returns Unit.
 */
package tasks;

import android.widget.Toast;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;

import app.export.DialogHolderC;
import app.utils.AppUtilsKt;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActSetting;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Before Android 10: once storage may be written, asks where to export the settings and writes
 * them there.
 */
public final class ExportSettingsCallback implements Function1<Boolean, Unit> {
    public final ActSetting activity;
    public final LinkedHashMap<String, Object> settings;
    public final int kind;

    public ExportSettingsCallback(ActSetting activity, LinkedHashMap<String, Object> settings, int kind) {
        this.activity = activity;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            new DialogHolderC(activity, activity.getExportFileName(), false, (path, filename) -> {
                // try-with-resources closes the stream whether exportSettings finishes or throws.
                // Any exception, including the file failing to open, ends in a short error toast
                // instead of a crash.
                try (OutputStream output = new FileOutputStream(path)) {
                    activity.exportSettings(output, settings);
                } catch (Exception e) {
                    AppUtilsKt.showToast(R.string.error_occurred, activity, Toast.LENGTH_SHORT);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
