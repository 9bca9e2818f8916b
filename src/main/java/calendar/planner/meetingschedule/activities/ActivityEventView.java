package calendar.planner.meetingschedule.activities;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.async.ActionRunnable;
import app.database.RecyclerDatabaseHelper;
import app.ui.bindings.EventViewBinding;
import calendar.planner.meetingschedule.model.CalendarEvent;
import concurrent.AppExecutor;
import helpers.CalendarHelper;

/**
 * The details of the stored event given by the "event_id" extra, with edit, duplicate, export and
 * delete (to the recycle bin, recyclerdbdb, or for good). ActionRunnable 6 fills the views.
 */
public final class ActivityEventView extends BaseActivity {
    public static int sharedFlag;
    public EventViewBinding binding;
    public CalendarEvent event;
    public SQLiteOpenHelper dbHelper;

    public EventViewBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventViewBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        dbHelper = new RecyclerDatabaseHelper(this);
        binding.editButton.setOnClickListener(new EventMenuClickListener(this, 0));
        binding.duplicateButton.setOnClickListener(new EventMenuClickListener(this, 1));
        binding.backButton.setOnClickListener(new EventMenuClickListener(this, 2));
        binding.premiumButton.setOnClickListener(new EventMenuClickListener(this, 3));
        binding.exportButton.setOnClickListener(new EventMenuClickListener(this, 4));
        binding.deleteButton.setOnClickListener(new EventMenuClickListener(this, 5));
    }

    // Read again on every return, so an edit made in ActNewEvent shows here.
    @Override
    protected void onResume() {
        super.onResume();
        long id = getIntent().getLongExtra("event_id", 0L);
        AppExecutor.execute(() -> {
            CalendarEvent stored = CalendarHelper.getDatabase(getApplicationContext()).eventDao().getEventById(id);
            if (stored == null) {
                runOnUiThread(this::finish);
            } else {
                runOnUiThread(new ActionRunnable(6, this, stored));
            }
            return null;
        });
    }
}
