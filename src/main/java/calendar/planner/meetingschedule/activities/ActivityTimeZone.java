package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TimeZone;

import app.adapter.ChoiceAdapter;
import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.TimeZoneItem;

/**
 * The event's time zone picker: every zone with its GMT offset, filtered by the search text. A pick
 * goes to AppUtils.timeZoneId/timeZoneName (SelectionListener) and closes the screen.
 */
public final class ActivityTimeZone extends BaseActivity {
    public static int requestCode;
    public static int companionState;
    public ArrayList<TimeZoneItem> timeZones = allTimeZones();
    public ChoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        adapter = new ChoiceAdapter(this, new ArrayList(timeZones), new SelectionListener(this, 1), 1);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new SearchTextWatcher(this, 4));
        findViewById(R.id.ivBack).setOnClickListener(new ClickDispatchListener(this, 4));
    }

    // Every zone id of the device, titled by its current offset, e.g. ("GMT+05:30", "Asia/Kolkata").
    public static ArrayList<TimeZoneItem> allTimeZones() {
        ArrayList<TimeZoneItem> zones = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : TimeZone.getAvailableIDs()) {
            int minutes = TimeZone.getTimeZone(id).getOffset(now) / 60000;
            zones.add(new TimeZoneItem(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60), id));
        }
        return zones;
    }
}
