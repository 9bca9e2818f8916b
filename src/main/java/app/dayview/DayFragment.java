/*
 * Shows the events of one day. onCreateView finds every required view, builds a ViewHolderFactory
 * binding, can hide one section according to a stored preference, and reads the "day_code"
 * argument. It formats the day of month and the weekday name from that code and wires the two
 * arrow buttons to ActionClickListener. On each onResume, loadEvents turns dayCode into start and
 * end timestamps and asks EventLoader for that range. The results go to a DayFragmentHandler with
 * action 0, which sorts them and posts the update to the UI thread. dayCode is set in
 * onCreateView, and the fragment lifecycle runs that before onResume.
 */
package app.dayview;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ui.bindings.ViewHolderFactory;

import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyRecyclerView;

import events.EventLoader;

import app.calendar.loader.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import listeners.DayPage;

import helpers.CalendarHelper;

import app.utils.AppUtilsKt;

public class DayFragment extends Fragment {
    public DayPage navigator;
    public ViewHolderFactory binding;
    /**
     * Starts empty and is replaced by the "day_code" argument in onCreateView; loadEvents reads it
     * to get the time range.
     */
    public String dayCode = "";
    /**
     * Holds the hash code of the last event list that was handled; DayFragmentHandler compares
     * against it to skip redrawing an unchanged list.
     */
    public int position;
    public ArrayList events = new ArrayList<>();
    public final ArrayList eventList = new ArrayList<>();

    /**
     * Loads the events between the start and end timestamps of dayCode; the results arrive later
     * through a DayFragmentHandler with action 0, not as a return value.
     */
    public final void loadEvents() {
        long dayStartTs = DateUtils.getDayStartTs(this.dayCode);
        long dayEndTs = DateUtils.getDayEndTs(this.dayCode);
        Context context = getContext();
        // When the fragment is not attached to a context nothing is requested, and the page keeps
        // whatever it showed before.
        if (context != null) {
            EventLoader eventLoader = new EventLoader(context);
            EventLoader.getEvents(
                    eventLoader,
                    dayStartTs,
                    dayEndTs,
                    new DayFragmentHandler(this, 0)
            );
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup;
        View root = inflater.inflate(R.layout.fragment_day, container, false);
        // Each required view is looked up in turn, and the first one missing throws a
        // NullPointerException with its resource name, so the binding is never built with a null
        // view.
        int id = R.id.day_events;
        MyRecyclerView myRecyclerView = (MyRecyclerView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (myRecyclerView == null) {
            Resources resources = root.getResources();
            int missingId = R.id.day_events;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        // The inflated root is itself a RelativeLayout; it is passed as both the first and the
        // third argument of the binding.
        RelativeLayout linearLayout = (RelativeLayout) root;
        id = R.id.mainADLaySmall;
        RelativeLayout linearLayout2 = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(root, id);
        if (linearLayout2 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.mainADLaySmall;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.nestedScroll;
        NestedScrollView nestedScrollView = (NestedScrollView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (nestedScrollView == null) {
            Resources resources = root.getResources();
            int missingId = R.id.nestedScroll;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.noData;
        TextView textView2 = (TextView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (textView2 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.noData;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.rlNativeSmall;
        RelativeLayout linearLayout3 = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(root, id);
        if (linearLayout3 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.rlNativeSmall;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.top_left_arrow;
        ImageView imageView = (ImageView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (imageView == null) {
            Resources resources = root.getResources();
            int missingId = R.id.top_left_arrow;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.top_nav;
        LinearLayout linearLayout4 = (LinearLayout) AppUtilsKt.findViewByIdRecursive(root, id);
        if (linearLayout4 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.top_nav;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.top_right_arrow;
        ImageView imageView2 = (ImageView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (imageView2 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.top_right_arrow;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.txtDate;
        TextView textView3 = (TextView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (textView3 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.txtDate;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        id = R.id.txtDay;
        TextView textView4 = (TextView) AppUtilsKt.findViewByIdRecursive(root, id);
        if (textView4 == null) {
            Resources resources = root.getResources();
            int missingId = R.id.txtDay;
            throw new NullPointerException("Missing required view with ID: ".concat(String.valueOf(resources.getResourceName(missingId))));
        }
        this.binding = new ViewHolderFactory(
                linearLayout,
                myRecyclerView,
                linearLayout,
                linearLayout2,
                nestedScrollView,
                textView2,
                linearLayout3,
                imageView,
                linearLayout4,
                imageView2,
                textView3,
                textView4
        );
        // Preferences are set up before the read. The default "on" means only an explicit "off"
        // hides endView.
        CalendarHelper.initPreferences(requireContext());
        // Compares with equals on the literal, so any stored value other than exactly "off" leaves
        // the section visible.
        if ("off".equals(CalendarHelper.getStringPref("dayViewNativeOnOff", "on"))) {
            ((RelativeLayout) this.binding.topRightCornerSize).setVisibility(View.GONE);
        }
        // getArguments is called without a null check here, unlike DaysHolderFragment.onCreate, so
        // this fragment must be created with arguments.
        this.dayCode = getArguments().getString("day_code");
        ((ImageView) this.binding.private_host).setOnClickListener(new ActionClickListener(this, 0));
        ((ImageView) this.binding.private_uri).setOnClickListener(new ActionClickListener(this, 1));
        // The day code is parsed as yyyyMMdd and written out twice: "dd" gives a two-digit day of
        // month (the 5th becomes "05"), and "EEEE" gives the full weekday name in the device
        // locale.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd", Locale.getDefault());
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("EEEE", Locale.getDefault());
            Date date = simpleDateFormat.parse(this.dayCode);
            String date2 = simpleDateFormat2.format(date);
            String date3 = simpleDateFormat3.format(date);
            ((TextView) this.binding.bottomEdge).setText(date2);
            ((TextView) this.binding.topLeftCornerSize).setText(date3);
        } catch (Exception e) {
            // A code that fails to parse leaves both text views unchanged, and the rest of the
            // setup still runs.
            e.printStackTrace();
        }
        switch (this.binding.mode) {
            case 2:
                viewGroup = (RelativeLayout) this.binding.private_location;
                break;
            default:
                viewGroup = (RelativeLayout) this.binding.private_location;
                break;
        }
        return viewGroup;
    }

    @Override
    public final void onResume() {
        // Reloads on every resume so the page picks up changes made elsewhere; the hash check in
        // DayFragmentHandler avoids a redraw when the list is the same.
        super.onResume();
        loadEvents();
    }
}
