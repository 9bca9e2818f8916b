package calendar.planner.meetingschedule.activities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.IntFunction;

import app.adapter.SelectableTextAdapter;
import app.ui.bindings.AlertOptionsBinding;
import calendar.planner.meetingschedule.R;
import helpers.CalendarHelper;

/**
 * Base of the default-alert screens (timed events, all-day events, contact dates): one row per
 * option, the stored choice marked again on open, and wheels for a custom offset.
 */
public abstract class AlertOptionsActivity extends BaseActivity {
    public AlertOptionsBinding binding;

    public AlertOptionsBinding getBinding() {
        return binding;
    }

    // Back gets listener 0, premium 1 and row i listener i + 2; the row whose label is stored
    // under prefKey is clicked again so that its mark (and the custom panel) show.
    protected void showOptions(int titleId, int[] labelIds, String prefKey, IntFunction<View.OnClickListener> listeners) {
        CalendarHelper.initPreferences(this);
        binding = AlertOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        binding.tvTitle.setText(titleId);
        binding.ivBack.setOnClickListener(listeners.apply(0));
        binding.ivPremium.setOnClickListener(listeners.apply(1));
        String stored = CalendarHelper.getStringPref(prefKey, "");
        for (int i = 0; i < 6; i++) {
            if (i >= labelIds.length) {
                binding.rows[i].setVisibility(View.GONE);
                continue;
            }
            binding.texts[i].setText(labelIds[i]);
            binding.rows[i].setOnClickListener(listeners.apply(i + 2));
            if (getString(labelIds[i]).equals(stored)) {
                binding.rows[i].performClick();
            }
        }
    }

    // A snapping wheel of items; the middle row of three is the selection.
    protected SelectableTextAdapter wheel(RecyclerView view, ArrayList<String> items, int type,
            BiFunction<LinearSnapHelper, LinearLayoutManager, RecyclerView.OnScrollListener> listener) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        SelectableTextAdapter adapter = new SelectableTextAdapter(new ArrayList<>(items), type);
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(listener.apply(snapHelper, layoutManager));
        return adapter;
    }

    // The unit wheel; the empty ends let the first and last unit reach the middle row.
    protected static ArrayList<String> units() {
        return new ArrayList<>(Arrays.asList("", "minutes", "hours", "days", "weeks", ""));
    }

    protected static ArrayList<String> numbers(int from, int to, String format) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(format, i));
        }
        return list;
    }

    // The custom offset in seconds, e.g. 2 and "hours" give 7200.
    protected static int offsetSeconds(String value, String unit) {
        int seconds = unit.equals("weeks") ? 604800 : unit.equals("days") ? 86400 : unit.equals("hours") ? 3600 : 60;
        return Integer.parseInt(value) * seconds;
    }
}
