package calendar.planner.meetingschedule.activities;

import android.os.Bundle;

import calendar.planner.meetingschedule.R;

/** Offers the date widget: the button asks the launcher to pin it (ShortcutClickListener). */
public final class ActivityWidget extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget);
        findViewById(R.id.ivBack).setOnClickListener(new ClickDispatchListener(this, 5));
        findViewById(R.id.btnAddWidget).setOnClickListener(new ShortcutClickListener(this, 1));
    }
}
