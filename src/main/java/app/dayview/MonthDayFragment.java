/*
 * Shows one month page with a title, a month grid and a list of events for a selected day, or for
 * the whole month when no day is selected. onCreate keeps the day_code argument, and onCreateView
 * binds the views, sets the title, chooses the selected day and creates the presenter. onResume
 * points the presenter at this month and loads it. updateMonthlyEvents posts the grid update and
 * starts an event load for six weeks around the page. refreshDayEvents filters the events field
 * and posts the list update to the UI thread.
 */
package app.dayview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.accounts.AccountCallback;
import app.calendar.loader.DateUtils;
import app.calendar.loader.MonthPresenter;
import app.share.SettingsHelper;
import helpers.PrefsHelper;
import app.ui.bindings.ViewHolderFactory;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CalendarEvent;
import calendar.planner.meetingschedule.monthview.CustomMonthWrapperView;

import com.simplemobiletools.commons.views.MyRecyclerView;

import events.EventLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import listeners.EventsListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractDateTime;

import helpers.CalendarHelper;

public class MonthDayFragment extends Fragment
        implements EventsListener {
    /**
     * Day code of this page, read from the day_code argument in onCreateView; onResume,
     * updateMonthlyEvents and refreshDayEvents all parse it.
     */
    public String dayCode = "";

    /**
     * Events that refreshDayEvents filters; this class only reads the list.
     */
    public ArrayList<CalendarEvent> events = new ArrayList<>();
    /**
     * Day whose events the list shows; an empty value means the list covers the whole month of
     * dayCode.
     */
    public String selectedDayCode = "";
    public ViewHolderFactory binding;
    public String initialDayCode = "";
    public MonthPresenter presenter;
    public PrefsHelper settings;
    /**
     * Key of the last applied update: 0 before any update, and -1 after onResume saw the option
     * change.
     */
    public long lastLoadKey = 0;
    /**
     * Value of settings.isOptionEnabled at the last pause or resume, which onResume compares
     * against to detect a change made while paused.
     */
    public boolean cachedSetting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // A missing argument bundle or key falls back to an empty code.
        this.initialDayCode = args != null ? args.getString("day_code") : null;
        if (this.initialDayCode == null) {
            this.initialDayCode = "";
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_day, container, false);
        // Each lookup stores its id in i before searching, so if any required view is missing, the
        // nested checks fall through and the exception at the end names the first missing view.
        int i = R.id.datDay;
        TextView datDay = (TextView) AppUtilsKt.findChildViewById(view, i);
        if (datDay != null) {
            i = R.id.datDay2;
            TextView datDay2 = (TextView) AppUtilsKt.findChildViewById(view, i);
            if (datDay2 != null) {
                i = R.id.mainADLaySmall;
                RelativeLayout mainADLaySmall = (RelativeLayout) AppUtilsKt.findChildViewById(view, i);
                if (mainADLaySmall != null) {
                    i = R.id.month;
                    TextView month = (TextView) AppUtilsKt.findChildViewById(view, i);
                    if (month != null) {
                        RelativeLayout rootView = (RelativeLayout) view;

                        i = R.id.month_day_events_list;
                        MyRecyclerView actionView = (MyRecyclerView) AppUtilsKt.findChildViewById(view, i);
                        if (actionView != null) {
                            i = R.id.month_day_no_events_placeholder;
                            TextView endView = (TextView) AppUtilsKt.findChildViewById(view, i);
                            if (endView != null) {
                                i = R.id.month_day_view_wrapper;
                                CustomMonthWrapperView cardView = (CustomMonthWrapperView) AppUtilsKt.findChildViewById(view, i);
                                if (cardView != null) {
                                    i = R.id.nestedScroll;
                                    NestedScrollView scrollView = (NestedScrollView) AppUtilsKt.findChildViewById(view, i);
                                    if (scrollView != null) {
                                        i = R.id.rlNativeSmall;
                                        RelativeLayout primaryView = (RelativeLayout) AppUtilsKt.findChildViewById(view, i);
                                        if (primaryView != null) {
                                            i = R.id.upcoming_event;
                                            LinearLayout listView = (LinearLayout) AppUtilsKt.findChildViewById(view, i);
                                            if (listView != null) {
                                                this.binding = new ViewHolderFactory(rootView,
                                                        datDay,
                                                        datDay2,
                                                        mainADLaySmall,
                                                        month,
                                                        rootView,
                                                        actionView,
                                                        endView,
                                                        cardView,
                                                        scrollView,
                                                        primaryView,
                                                        listView);
                                                ((RelativeLayout) this.binding.private_location).setBackgroundColor(getResources().getColor(R.color.white));


                                                // With the monthday native preference set to off,
                                                // the topEdge view is removed from the layout.
                                                if ("off".equals(CalendarHelper.getStringPref("monthdayViewNativeOnOff", "on"))) {
                                                    ((RelativeLayout) this.binding.topEdge).setVisibility(View.GONE);
                                                }


                                                this.getResources();
                                                // dayCode is assigned here, inside the call, from
                                                // the same argument as initialDayCode.
                                                AbstractDateTime dt = DateUtils.getDateTimeFromCode(this.dayCode = this.getArguments().getString("day_code"));
                                                TextView titleView = (TextView) this.binding.topLeftCornerSize;
                                                Context activity = this.getActivity();
                                                int monthOfYear = dt.getMonthOfYear();
                                                AppUtilsKt.checkParameterNotNull(activity, "context");
                                                // Joda months run from 1, so January reads index 0
                                                // of the months array.
                                                String month_name = activity.getResources().getStringArray(R.array.months)[monthOfYear - 1];
                                                String year = dt.toString("YYYY");
                                                String current_year = (new DateTime()).toString("YYYY");
                                                // The year is appended only for months outside the
                                                // current year, as the month name followed by a
                                                // space and the four-digit year.
                                                if (!AppUtilsKt.areEqual(year, current_year)) {
                                                    month_name = month_name + ' ' + year;
                                                }
                                                titleView.setText(month_name);

                                                SimpleDateFormat output = new SimpleDateFormat("yyyyMMdd", Locale.US);
                                                String todayDayCode = output.format(new Date());
                                                SimpleDateFormat monthOutput = new SimpleDateFormat("yyyyMM", Locale.getDefault());

                                                // Both codes are reduced to year and month. When the
                                                // page shows the current month, today is
                                                // preselected; otherwise initialDayCode is. If
                                                // parsing fails, for example on an empty code,
                                                // selectedDayCode stays empty and the list covers
                                                // the whole month.
                                                try {
                                                    String initialMonth = monthOutput.format(output.parse(initialDayCode));
                                                    String todayMonth = monthOutput.format(output.parse(todayDayCode));
                                                    if (Objects.equals(initialMonth, todayMonth)) {
                                                        selectedDayCode = todayDayCode;
                                                    } else {
                                                        selectedDayCode = initialDayCode;
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                this.settings = SettingsHelper.getConfig(this.requireActivity());
                                                // Caching the option here gives onResume a base
                                                // value to compare against.
                                                this.cachedSetting = this.settings.isOptionEnabled();
                                                this.presenter = new MonthPresenter(this, this.getContext());

                                                RelativeLayout root;
                                                switch (this.binding.mode) {
                                                    case 2:
                                                        root = (RelativeLayout) this.binding.private_location;
                                                        break;
                                                    default:
                                                        root = (RelativeLayout) this.binding.private_location;
                                                }

                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; i holds that view's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The option is recorded on pause so that a change made while paused shows up in onResume.
        this.cachedSetting = this.settings.isOptionEnabled();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A changed option sets lastLoadKey to -1, which no longer matches the previous key, so
        // the next sorted update is applied even if its content hash is unchanged.
        if (this.settings.isOptionEnabled() != this.cachedSetting) {
            this.lastLoadKey = -1;
        }
        DateTime dt = DateUtils.getDateTimeFromCode(this.dayCode);
        MonthPresenter monthPresenter = this.presenter;
        AppUtilsKt.checkParameterNotNull(dt, "<set-?>");
        monthPresenter.currentMonth = dt;
        this.presenter.loadMonth(false);
        // Re-cached after loading so the next resume compares against the current option.
        this.cachedSetting = this.settings.isOptionEnabled();
        if (this.presenter != null) {
            DateTime dt2 = DateUtils.getDateTimeFromCode(this.dayCode);
            this.presenter.refreshMonth(dt2);
        }
    }

    @Override
    public final void updateMonthlyEvents(Context context, String view_type, ArrayList events, boolean sorted, final DateTime newMonth) {
        // Both hash codes are widened to long before adding, so the sum cannot wrap around; the
        // key tracks both the view type and the list contents.
        long newHash = (long) view_type.hashCode() + events.hashCode();
        // While no update has been applied (key 0), any update with a new key passes. After that,
        // only updates flagged sorted pass, and only when their key differs from the last one.
        if ((this.lastLoadKey == 0 || sorted) && this.lastLoadKey != newHash) {
            this.lastLoadKey = newHash;
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new UpdateEventsRunnable(this, events, 0));
            }

            // The loaded range starts one week before this page's day and spans six weeks, with
            // both ends passed as epoch seconds.
            DateTime viewStart = DateUtils.parseDayCode(this.dayCode).minusWeeks(1);
            DateTime viewEnd = viewStart.plusWeeks(6);

            if (this.getActivity() != null) {
                EventLoader.getEvents(new EventLoader(this.getActivity()), viewStart.getMillis() / 1000L, AppUtilsKt.toEpochSeconds(viewEnd), new AccountCallback(this, 3));
            }
        }
    }

    public final void refreshDayEvents() {
        if (this.getActivity() != null) {
            ArrayList<CalendarEvent> destination = new ArrayList<>();

            // With a selected day, events starting on that day in the default time zone are kept.
            // Without one, events starting in the same year and month as dayCode are kept.
            for (CalendarEvent it : this.events) {
                if (!(this.selectedDayCode.length() == 0)) {
                    long startTS = it.getStartTS();
                    // getStartTS is in seconds, so it is multiplied by 1000 to get milliseconds.
                    DateTime startDate = new DateTime(startTS * 1000L, DateTimeZone.getDefault());
                    String startDayCode = startDate.toString("YYYYMMdd");
                    AppUtilsKt.checkValueNotNull(startDayCode, "daycode");
                    // An empty formatted code is replaced by 0, which matches no eight-digit day
                    // code.
                    if (!(startDayCode.length() > 0)) {
                        startDayCode = "0";
                    }

                    if (AppUtilsKt.areEqual(startDayCode, this.selectedDayCode)) {
                        destination.add(it);
                    }
                } else {
                    AbstractDateTime dateTime = DateUtils.getDateTimeFromCode(this.dayCode);
                    AbstractDateTime eventDate = DateUtils.getDateTimeFromTS(it.getStartTS());
                    if (dateTime.getYear() == eventDate.getYear() && dateTime.getMonthOfYear() == eventDate.getMonthOfYear()) {
                        destination.add(it);
                    }
                }
            }

            // The kept events go through buildListItems before display, and the resulting list
            // feeds the mode 1 update.
            ArrayList filtered = SettingsHelper.buildListItems(this.getActivity(), destination, false);
            // The header texts are set on every refresh that has a selected day. The mode 1 update
            // then hides leftEdge and shows bottomEdge when the list is not empty, so the left
            // header stays visible only for a day without events.
            if (this.selectedDayCode.length() > 0) {
                ((TextView) this.binding.leftEdge).setVisibility(View.VISIBLE);
                ((TextView) this.binding.leftEdge).setText(DateUtils.getDateTimeFromCode(this.selectedDayCode).toString("d") + ", " + DateUtils.getDateTimeFromCode(this.selectedDayCode).dayOfWeek().getAsText());
                ((TextView) this.binding.bottomEdge).setText(DateUtils.getDateTimeFromCode(this.selectedDayCode).toString("d") + "\n" + DateUtils.getDateTimeFromCode(this.selectedDayCode).dayOfWeek().getAsShortText());
            }
            this.getActivity().runOnUiThread(new UpdateEventsRunnable(this, filtered, 1));
        }
    }

}
