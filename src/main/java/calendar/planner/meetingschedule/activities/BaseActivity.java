/*
 * Shared base for the app's activities: it supplies the launch name and splash images to
 * FolderPickerFragment and reapplies the saved language whenever the configuration changes.
 */
package calendar.planner.meetingschedule.activities;

import android.content.res.Configuration;
import android.os.Handler;

import calendar.planner.meetingschedule.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import picker.FolderPickerFragment;
import locale.LocaleUpdater;
import loader.LoaderObserver;
import helpers.CalendarHelper;

import java.util.ArrayList;

public abstract class BaseActivity
        extends FolderPickerFragment {

    public final Handler handler;
    public Function0 helper;
    public final LoaderObserver scheduler;


    public BaseActivity() {
        // A Handler built with no looper argument binds to the looper of the thread that
        // constructs the activity.
        this.handler = new Handler();
        // The scheduler gets its own Handler rather than sharing the field above.
        this.scheduler = new LoaderObserver(this, new Handler(), 3);
    }


    @Override
    public final String launchName() {
        return getString(R.string.launch_name);
    }

    @Override
    public final ArrayList splashImages() {
        return CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf((int) R.drawable.splash_logo)});
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        try {
            // The stored language key falls back to en; failures are only printed, so a locale
            // error cannot break the configuration change.
            String language = CalendarHelper.getStringPref("langkeyvalue", "en");
            LocaleUpdater.setLocale(this, language);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
