package calendar.planner.meetingschedule.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import helpers.CalendarHelper;

/**
 * Started by CallReceiver after a call when the call screen is off and "callServicesLink" is on:
 * opens the remote-config link "web_url" and closes.
 */
public final class ActivityLink extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarHelper.initPreferences(this);
        String link = CalendarHelper.getStringPref("web_url", "");
        if (!link.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
        finish();
    }
}
