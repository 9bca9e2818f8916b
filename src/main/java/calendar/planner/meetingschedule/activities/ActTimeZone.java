/*
 * Lists every zone from ActivityTimeZone.allTimeZones() in a vertical RecyclerView, with taps
 * handled by SettingsChangeListener variant 1 and the back icon simply finishing.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TimeZoneAdapter;
import calendar.planner.meetingschedule.R;

/**
 * Time zone selector that answers its caller: the tapped zone comes back as the "time_zone"
 * result extra (SettingsChangeListener).
 */
public final class ActTimeZone extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        // The search box is hidden, so the full list always shows.
        findViewById(R.id.etSearch).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TimeZoneAdapter(this, ActivityTimeZone.allTimeZones(), new SettingsChangeListener(this, 1)));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
