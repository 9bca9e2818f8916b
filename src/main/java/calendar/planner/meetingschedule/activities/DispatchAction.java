/*
 * Runs one of several calendar, sync and event-saving actions on the object in target, chosen by
 * caseIndex; invoke simply forwards to execute. Some cases chain: case 4 refreshes calendars with
 * a new index-3 action as callback, case 2 does so with an index-1 action, and the default branch
 * does so with an index-7 action. Each callback reaches its data back through the action that
 * created it. Case 5 shows a reminder picker or a warning dialog, and case 6 saves or inserts the
 * event being edited.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Activity;
import android.content.Intent;

import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;

import helpers.PrefsHelper;
import w2.EventDao;
import app.dispatch.TaggedClickListener;
import app.share.SettingsHelper;
import events.EventLoader;
import app.billing.AppUtils;
import app.utils.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Iterator;

/**
 * Pairs a case number with the object it acts on; each case casts target to a different type, so a
 * caller must pass the type the chosen case expects or the cast throws ClassCastException.
 */
public final class DispatchAction implements Function0 {
   public final int caseIndex;
   public final Object target;

   public DispatchAction(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;

      // Every branch, and the fall-through for any index outside 0 to 7, calls execute and returns
      // Unit, so invoke does the same thing for every caseIndex.
      switch(caseIndex) {
      case 0:
         this.execute();
         return unit;
      case 1:
         this.execute();
         return unit;
      case 2:
         this.execute();
         return unit;
      case 3:
         this.execute();
         return unit;
      case 4:
         this.execute();
         return unit;
      case 5:
         this.execute();
         return unit;
      case 6:
         this.execute();
         return unit;
      case 7:
         this.execute();
         return unit;
      }

      this.execute();
      return unit;
   }

   public final Unit execute() {
      Unit unit = Unit.INSTANCE;

      switch(caseIndex) {
         case 0: {
            WeekFragment listener = (WeekFragment)target;
            // Two passes: first each synced calendar's CalDAV events are deleted through the sync
            // helper, then the local store drops all events with those ids in one call.
            Iterator iterator = SettingsHelper.getConfig(listener.activity).getSyncedCalendarIds().iterator();
            Activity activity;
            while(true) {
               boolean hasNext = iterator.hasNext();
               // activity is read before the break so it is set even when there are no synced ids,
               // since the lines after the loop use it.
               activity = listener.activity;
               if(!hasNext) {
                  break;
               }
               int calendarId = ((Number)iterator.next()).intValue();
               SettingsHelper.getSyncHelper(activity).deleteCalDAVCalendarEvents(calendarId);
            }

            SettingsHelper.getCalendarStore(activity).deleteByCalendarIds(SettingsHelper.getConfig(activity).getSyncedCalendarIds());
            // The UI-thread follow-up is posted only after both deletions have finished.
            activity.runOnUiThread(new DelayedActionRunnable(this, 1));
            return unit;
         }
         case 1:
            ((ActHome)((ActivityTask)((DispatchAction)target).target).first).runOnUiThread(new DelayedActionRunnable(this, 2));
            return unit;
         case 2:
            // The new index-1 action keeps this as its target, which is how case 1 finds the home
            // screen again.
            SettingsHelper.getSyncHelper((ActHome)((ActivityTask)target).first).refreshCalendars(true, new DispatchAction(this, 1));
            return unit;
         case 3: {
            // Created only as the callback in case 4, so the target's target is the ActHome that
            // started the refresh.
            ActHome home = (ActHome)((DispatchAction)target).target;
            // getClass throws NullPointerException if home is null, acting as a null check before
            // home is used.
            home.getClass();
            home.runOnUiThread(new HomeDelayedRunnable(home, 1));

            // The runnable is posted either way; the toast appears only when the home screen's
            // flag is set.
            if(home.showRefreshToast) {
               AppUtilsKt.showToast(R.string.complete_refresh, home, Toast.LENGTH_SHORT);
            }
            return unit;
         }
         case 4:
            SettingsHelper.getSyncHelper((ActHome)target).refreshCalendars(true, new DispatchAction(this, 3));
            return unit;
         case 5: {
            NewEventClickListener listener = (NewEventClickListener)target;
            // Defaults to false, so when the key was never stored the warning dialog is shown
            // before the reminder picker.
            boolean warningShown = SettingsHelper.getConfig(listener.activity).prefs.getBoolean("was_alarm_warning_shown", false);
            ActNewEvent activity = listener.activity;
            if(warningShown) {
               // Once the warning has been seen, the seconds picker opens directly, seeded with
               // the first reminder's minutes.
               AppUtilsKt.showPickSecondsDialog(activity, activity.reminder1Minutes, false, activity.showSecondsOption, null, new EventActionHandler(activity, 0));
            } else {
               AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
               builder.setTitle("Enable Notification");

               builder.setMessage(activity.getText(R.string.disable_noti));
               // Not cancelable, so the user must press Yes or No; both listeners take this action
               // and differ only by index 1 and 0.
               builder.setCancelable(false);

               AlertDialogClickListener yesHandler = new AlertDialogClickListener(this, 1);
               builder.setPositiveButton("Yes", yesHandler);

               AlertDialogClickListener noHandler = new AlertDialogClickListener(this, 0);
               builder.setNegativeButton("No", noHandler);

               builder.create().show();
            }

            return unit;
         }
         case 6: {
            // Clears the shared static event fields to empty strings and false before the save
            // runs.
            AppUtils.eventTitle = "";
            AppUtils.eventLocation = "";
            AppUtils.eventDescription = "";
            AppUtils.eventStart = "";
            AppUtils.eventEnd = "";
            AppUtils.eventSource = "";
            AppUtils.eventFlag = false;
            // Target chain: a TaggedClickListener wrapping a ReminderDialogTask wrapping the
            // editing ActNewEvent; enabled decides whether repeating events get the extra step.
            ReminderDialogTask task = (ReminderDialogTask)((TaggedClickListener)target).target;
            ActNewEvent activity = (ActNewEvent)task.target;
            boolean checkRepeating = task.enabled;
            // A non-null id means the event already exists and is updated; a null id means it is
            // new and is inserted.
            if(activity.event.getId() != null) {
               // Example: repeatInterval 7 with enabled true posts EventActionRunnable index 3
               // instead of saving here; a repeatInterval of 0, or enabled false, saves at once.
               if(activity.repeatInterval > 0 && checkRepeating) {
                  activity.runOnUiThread(new EventActionRunnable(activity, 3));
               } else {
                  PrefsHelper config = SettingsHelper.getConfig(activity);
                  EventDao eventDao = SettingsHelper.getEventDao(activity);
                  SettingsHelper.getCalendarStore(activity);
                  CalendarEvent event = activity.event;
                  Function0 callback = new NewEventAction(activity, 3);
                  AppUtilsKt.checkParameterNotNull(event, "event");
                  // The event row is updated first, then widgets refresh and the reminder is
                  // rescheduled with the saved event.
                  eventDao.updateEvent(event);
                  SettingsHelper.refreshWidgets(activity);
                  SettingsHelper.scheduleReminder(activity, event, true);
                  // Events owned by other calendars are also pushed to the sync provider.
                  if(!AppUtilsKt.areEqual(event.getSource(), "simple-calendar") && config.isSyncEnabled()) {
                     SettingsHelper.getSyncHelper(activity).syncEvent(event);
                  }

                  // The callback runs last, after the update, widget refresh, reminder and
                  // optional sync.
                  callback.invoke();
               }
            } else {
               // New events are inserted, then ActHome opens with both extras set to "no" and this
               // screen finishes.
               new EventLoader(activity).insertEvent(activity.event, true, true, new EventActionHandler(activity, 8));
               Intent intent = new Intent(activity.getApplicationContext(), ActHome.class);
               intent.putExtra("ISEVENT", "no");
               intent.putExtra("isAdshow", "no");
               activity.startActivity(intent);
               activity.finish();
            }
            return unit;
         }
         case 7: {
            DispatchAction action = (DispatchAction)target;
            // Reached only as the callback made by the default branch; the toast shows only if the
            // CalDAV switch is on at that moment.
            if(((SettingsSyncAction)((ActivityTask)action.target).first).activity.binding.caldavSyncSwitch.isChecked()) {
               AppUtilsKt.showToast(R.string.synchronization_completed, ((SettingsSyncAction)((ActivityTask)action.target).first).activity, Toast.LENGTH_SHORT);
            }
            return unit;
         }

      }
      // Default for any index outside 0 to 7: refreshes calendars for the settings screen, with a
      // new index-7 action as the callback that reports completion.
      SettingsHelper.getSyncHelper(((SettingsSyncAction)((ActivityTask)target).first).activity).refreshCalendars(true, new DispatchAction(this, 7));
      return unit;
   }

}
