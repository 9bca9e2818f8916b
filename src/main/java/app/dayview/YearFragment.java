package app.dayview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.accounts.ResultCallback;
import app.adapter.DayClickListener;
import app.callbacks.YearCallback;
import app.common.MultiHolder;
import events.EventLoader;
import app.share.SettingsHelper;
import app.ui.bindings.MonthlyBinding;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.monthview.MonthlyViewSmall;

import org.joda.time.DateTime;

/**
 * Shows one year as twelve small month grids and loads that year's events through loader. Before
 * onCreateView runs, binding and loader are null, so populateMonths would fail and refreshEvents
 * does nothing.
 */
public class YearFragment extends Fragment implements YearCallback {
    public int year;
    public MonthlyBinding binding;
    public boolean sundayFirst;
    public MultiHolder loader;
    public int pageIndex;

    public final void populateMonths() {

        // Noon keeps the withMonthOfYear calls below away from midnight, where daylight-saving
        // gaps usually fall.
        DateTime dateTime = new DateTime().withDate(year, 2, 1).withHourOfDay(12);
        // This is 29 in a leap year and 28 otherwise.
        int daysInFebruary = dateTime.dayOfMonth().getMaximumValue();

        // binding.monthlyView is the month_2 grid, so this sets February's length.
        binding.monthlyView.setDays(daysInFebruary);

        DateTime today = new DateTime();
        for (int i = 1; i <= 12; i++) {
            // Looks up month_1 to month_12 by resource name. Renaming those ids makes findViewById
            // return null, and the next call on monthView then throws.
            MonthlyViewSmall monthView = binding.monthlyRoot.findViewById(getResources().getIdentifier("month_" + i, "id", requireActivity().getPackageName()));
            // Joda counts Monday as 1 through Sunday as 7. A month starting on Wednesday gives 3
            // here, which means three leading cells with Sunday first and two after the decrement.
            int firstDay = dateTime.withMonthOfYear(i).dayOfWeek().get();
            // weeks starting on Monday use a zero-based offset
            if (!sundayFirst)
                firstDay--;

            monthView.setFirstDay(firstDay);
            // i is the month number, 1 to 12.
            monthView.setOnClickListener(new DayClickListener(i, 2, this));
        }

        // make today circled if its current year
        if (today.getYear() == year) {
            int todaysMonth = today.getMonthOfYear();
            MonthlyViewSmall monthView = binding.monthlyRoot.findViewById(getResources().getIdentifier("month_" + todaysMonth, "id", requireActivity().getPackageName()));
            int todaysDate = today.getDayOfMonth();
            // Today is marked by day of month, only in the grid of today's month.
            monthView.setTodaysId(todaysDate);
        }
    }

    /**
     * The range covers the whole year in the default time zone, from January 1 00:00:00 to
     * December 31 23:59:59.
     */
    public final void refreshEvents() {
        if (loader != null) {
            DateTime startTime = new DateTime().withTime(0, 0, 0, 0).withDate(year, 1, 1);
            long startTimestamp = AppUtilsKt.toEpochSeconds(startTime);

            // One second short of the next year, so next year's first midnight falls outside the
            // range.
            DateTime endTime = startTime.plusYears(1).minusSeconds(1);
            long endTimestamp = AppUtilsKt.toEpochSeconds(endTime);

            // Relies on loader.arg holding a Context.
            Context context = (Context) loader.arg;
            EventLoader.getEvents(new EventLoader(context), startTimestamp, endTimestamp, new ResultCallback(loader, 7));

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_year, container, false);
        int id;
        MonthlyViewSmall small;
        // Each required child is checked in turn, and the first one missing sets the id in the
        // exception below. small is assigned only at the month_2 check. The else branch is reached
        // only after that check found the view, so small is never null there.
        if (AppUtilsKt.findChildView(rootView, R.id.month_1) == null) {

            id = R.id.month_1;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_10) == null) {

            id = R.id.month_10;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_10_holder) == null) {

            id = R.id.month_10_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_10_label) == null) {

            id = R.id.month_10_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_11) == null) {

            id = R.id.month_11;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_11_holder) == null) {

            id = R.id.month_11_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_11_label) == null) {

            id = R.id.month_11_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_12) == null) {

            id = R.id.month_12;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_12_holder) == null) {

            id = R.id.month_12_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_12_label) == null) {

            id = R.id.month_12_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_1_holder) == null) {

            id = R.id.month_1_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_1_label) == null) {

            id = R.id.month_1_label;
        }
        else if ((small = (MonthlyViewSmall) AppUtilsKt.findChildView(rootView, R.id.month_2)) == null) {

            id = R.id.month_2;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_2_holder) == null) {

            id = R.id.month_2_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_2_label) == null) {

            id = R.id.month_2_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_3) == null) {

            id = R.id.month_3;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_3_holder) == null) {

            id = R.id.month_3_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_3_label) == null) {

            id = R.id.month_3_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_4) == null) {

            id = R.id.month_4;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_4_holder) == null) {

            id = R.id.month_4_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_4_label) == null) {

            id = R.id.month_4_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_5) == null) {

            id = R.id.month_5;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_5_holder) == null) {

            id = R.id.month_5_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_5_label) == null) {

            id = R.id.month_5_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_6) == null) {

            id = R.id.month_6;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_6_holder) == null) {

            id = R.id.month_6_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_6_label) == null) {

            id = R.id.month_6_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_7) == null) {

            id = R.id.month_7;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_7_holder) == null) {

            id = R.id.month_7_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_7_label) == null) {

            id = R.id.month_7_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_8) == null) {

            id = R.id.month_8;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_8_holder) == null) {

            id = R.id.month_8_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_8_label) == null) {

            id = R.id.month_8_label;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_9) == null) {

            id = R.id.month_9;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_9_holder) == null) {

            id = R.id.month_9_holder;
        }
        else if (AppUtilsKt.findChildView(rootView, R.id.month_9_label) == null) {

            id = R.id.month_9_label;
        }
        else {

            binding = new MonthlyBinding((ConstraintLayout) rootView, small);
            // The "year" argument must be set, since getInt gives 0 when the key is absent.
            year = getArguments().getInt("year");
            // On first creation sundayFirst is still false, so the first draw is Monday-first.
            // onResume redraws if the setting says otherwise.
            populateMonths();

            // Created after the first draw. refreshEvents does nothing until this is set.
            loader = new MultiHolder(this, requireActivity(), year, 1);
            return binding.monthlyRoot;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saved at pause so onResume can tell whether the week-start setting changed in the
        // meantime.
        sundayFirst = SettingsHelper.getConfig(requireActivity()).isSundayFirst();
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean now = SettingsHelper.getConfig(requireActivity()).isSundayFirst();
        // Grids are redrawn only on a change, but events reload on every resume.
        if (now != sundayFirst) {
            sundayFirst = now;
            populateMonths();
        }

        refreshEvents();
    }
}
