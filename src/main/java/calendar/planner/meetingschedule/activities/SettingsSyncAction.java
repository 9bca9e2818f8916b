/*
 * Performs CalDAV-related settings work for ActSetting as a Kotlin Function0, with mode picking
 * the job. Mode 0 gives the single local calendar (caldav id 0) the proper text colour and saves
 * it. Mode 1 deletes the events and calendar rows of every synced calendar id and refreshes the
 * sync views. Mode 2 applies the synced id list to the switch and the setting, then runs an
 * ActivityTask on AppExecutor. Other modes check the default event type's calendar, storing its
 * caldav id or resetting the default to -1. invoke routes modes 0, 1 and the rest to execute and
 * handles mode 2 itself.
 */
package calendar.planner.meetingschedule.activities;

import android.widget.Toast;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CaldavCalendar;
import concurrent.AppExecutor;
import helpers.PrefsHelper;
import events.EventLoader;
import app.share.SettingsHelper;
import kotlin.jvm.functions.Function0;
import helpers.CalendarHelper;
import app.dispatch.TaggedRunnable;
import app.utils.AppUtilsKt;
import kotlin.Unit;
import app.core.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SettingsSyncAction implements Function0 {
    public final int mode;
    public final ActSetting activity;

    public SettingsSyncAction(ActSetting activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                AppUtilsKt.checkParameterNotNull(activity, "context");
                SettingsHelper.getConfig(activity);
                SettingsHelper.getEventDao(activity);
                // Copies the event types from the database, then collects only those whose caldav
                // id is 0.
                Iterable calendars = new ArrayList(CalendarHelper.getDatabase(activity.getApplicationContext()).eventTypeDao().getEventTypes());
                ArrayList arrayList = new ArrayList();
                for (Object obj : calendars) {
                    if (((CaldavCalendar) obj).getCaldavCalendarId() == 0) {
                        arrayList.add(obj);
                    }
                }
                // Acts only when exactly one local calendar exists; zero or several leave
                // everything unchanged.
                if (arrayList.size() == 1) {
                    Iterator it = calendars.iterator();
                    CaldavCalendar caldavCalendar;
                    // Finds that calendar again; the size check above ensures a match, and the
                    // catch only prints and returns Unit.
                    while (true) {
                        if (!it.hasNext()) {
                            try {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            } catch (Throwable e) {
                                e.printStackTrace();
                                return unit;
                            }
                        }
                        caldavCalendar = (CaldavCalendar) it.next();
                        if (caldavCalendar.getCaldavCalendarId() == 0) {
                            break;
                        }
                    }
                    caldavCalendar.setColor(AppUtilsKt.getProperTextColor(activity));
                    new EventLoader(activity).insertCalendar(caldavCalendar);
                    return unit;
                }
                return unit;
            case 1:
                Iterator it3 = SettingsHelper.getConfig(activity).getSyncedCalendarIds().iterator();
                while (it3.hasNext()) {
                    int calendarId = ((Number) it3.next()).intValue();
                    // Each synced calendar's events are deleted before the calendar rows with the
                    // same id list are removed.
                    SettingsHelper.getCalDAVHelper(activity).deleteCalDAVCalendarEvents(calendarId);
                }
                CalendarHelper.getDatabase(activity.getApplicationContext()).eventTypeDao().deleteByCalendarIds(SettingsHelper.getConfig(activity).getSyncedCalendarIds());
                activity.refreshSyncViews();
                return unit;
            default:
                CaldavCalendar calendar = SettingsHelper.getEventsHelper(activity).getCalendarWithId(SettingsHelper.getConfig(activity).getDefaultEventTypeId());
                if (calendar != null) {
                    PrefsHelper prefsHelper = SettingsHelper.getConfig(activity);
                    int caldavCalendarId = calendar.getCaldavCalendarId();
                    // Stores the caldav id under "last_used_caldav_calendar", then posts the
                    // follow-up with the calendar to the UI thread.
                    prefsHelper.prefs.edit().putInt("last_used_caldav_calendar", caldavCalendarId).apply();
                    activity.runOnUiThread(new TaggedRunnable(8, this, calendar));
                    return null;
                }
                // With no calendar for the default id, the default is reset to -1 and the sync
                // views refresh.
                SettingsHelper.getConfig(activity).setDefaultEventTypeId(-1L);
                activity.refreshSyncViews();
                return unit;
        }
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return execute();
            case 1:
                return execute();
            case 2:
                ActSetting context = activity;
                ArrayList syncedIds = SettingsHelper.getConfig(context).getSyncedCalendarIds();
                // Nothing changes when no calendars are synced and sync is off.
                if (syncedIds.isEmpty() && !SettingsHelper.getConfig(context).isCaldavSyncEnabled()) {
                    return Unit.INSTANCE;
                }
                // Holder visibility, switch state and the saved setting all follow from whether
                // the list is non-empty, so an empty list with sync enabled turns sync off.
                AppContext.setVisibleIf(context.binding.manageCalendarsHolder, !syncedIds.isEmpty());
                context.binding.caldavSyncSwitch.setChecked(!syncedIds.isEmpty());
                SettingsHelper.getConfig(context).setCaldavSyncEnabled(!syncedIds.isEmpty());
                if (context.binding.caldavSyncSwitch.isChecked()) {
                    // The toast appears only when the switch ended up checked.
                    AppUtilsKt.showToast(R.string.syncing, context, Toast.LENGTH_SHORT);
                }
                // The background task receives this action and the synced id list.
                AppExecutor.execute(new ActivityTask(3, this, syncedIds));
                return Unit.INSTANCE;
            default:
                return execute();
        }
    }
}
