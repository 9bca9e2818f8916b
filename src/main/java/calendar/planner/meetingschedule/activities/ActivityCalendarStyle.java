/*
 * Loads the saved fill style and calendar font size, wires the top buttons and the four style
 * options to click listeners, and ties the font seek bar to a sample text. The saved option is
 * then clicked in code, so the first selection goes through the same listener path as a user tap.
 * selectedStyle and fontSize are public fields, held on the activity that each listener is given.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.bindings.SeekBarViews;
import calendar.planner.meetingschedule.R;
import helpers.PrefsHelper;

/**
 * Calendar style: how the month view fills events (selectedStyle, saved as "britness") and its
 * font size ("fontsizecalendar", 0..4), both saved by the save button.
 */
public final class ActivityCalendarStyle extends BaseActivity {
    public static int initMarker;
    public SeekBarViews binding;
    public int selectedStyle;
    public int fontSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_style);
        // SeekBarViews takes its seventeen views by position, so reordering these arguments
        // changes which view each binding field used below refers to.
        binding = new SeekBarViews(findViewById(R.id.calendarStyleRoot), findViewById(R.id.calendarStyleFontRow),
                findViewById(R.id.calendarStylePremium), findViewById(R.id.calendarStyleOption0), findViewById(R.id.calendarStyleBack),
                findViewById(R.id.calendarStyleSave), findViewById(R.id.calendarStyleOption1), findViewById(R.id.calendarStyleOption2),
                (com.warkiz.widget.IndicatorSeekBar) findViewById(R.id.calendarStyleFontSize), findViewById(R.id.calendarStyleDot2), findViewById(R.id.calendarStyleDot1),
                findViewById(R.id.calendarStyleDot3), findViewById(R.id.calendarStyleDot0), findViewById(R.id.calendarStyleOption3),
                findViewById(R.id.calendarStyleOptions), findViewById(R.id.calendarStyleToolbar), findViewById(R.id.calendarStylePreview));
        PrefsHelper config = new PrefsHelper(this);
        // When nothing is stored yet, the style defaults to 0 and the font size to 1.
        selectedStyle = config.prefs.getInt("britness", 0);
        fontSize = config.prefs.getInt("fontsizecalendar", 1);
        binding.subscribeView.setOnClickListener(new CalendarStyleClickListener(this, 0));
        binding.textMessage.setOnClickListener(new CalendarStyleClickListener(this, 1));
        binding.textTime.setOnClickListener(new CalendarStyleClickListener(this, 2));
        // The array position is the style number handed to each CalendarStyleClickListener2 and
        // the index that the line below clicks.
        android.view.View[] options = {binding.centerLayout, binding.bottomLayout, binding.textReadFile, (android.view.View) binding.textRepetativeLayout};
        for (int i = 0; i < options.length; i++) {
            options[i].setOnClickListener(new CalendarStyleClickListener2(this, binding, i));
        }
        // The stored style is clamped to 0..3 before indexing, so a bad saved value cannot go out
        // of range: 7 picks options[3] and -1 picks options[0].
        options[Math.max(0, Math.min(3, selectedStyle))].performClick();
        SeekBar fontBar = (SeekBar) binding.seektime;
        fontBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is taken as the size step without checking fromUser, so the
                // setProgress call below updates fontSize through this same path.
                fontSize = progress;
                showFontSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // SeekBar only reports a change when the progress actually differs, so a saved value equal
        // to the bar's current progress sends no callback. The explicit showFontSize call on the
        // next line covers that case. For example, size 1 gives 14sp and size 4 gives 20sp.
        fontBar.setProgress(fontSize);
        showFontSize();
    }

    // The sample text grows with the chosen size (0..4).
    private void showFontSize() {
        ((TextView) findViewById(R.id.calendarStyleSample)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + 2 * fontSize);
    }
}
