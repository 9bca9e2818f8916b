package calendar.planner.meetingschedule.servicebackground;

import android.app.IntentService;
import android.content.Intent;

import helpers.CalendarHelper;

import app.share.SettingsHelper;

public class AlarmService extends IntentService {
  public AlarmService() {
    super("Snooze");
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    if (intent != null) {
      // A missing event_id reads as 0. The snooze delay falls back to 10 when the preference is
      // unset.
      SettingsHelper.scheduleSnooze(this, CalendarHelper.getDatabase(getApplicationContext()).eventDao().getEventById(intent.getLongExtra("event_id", 0L)), SettingsHelper.getConfig(this).prefs.getInt("snooze_delay", 10));
    }

  }
}
