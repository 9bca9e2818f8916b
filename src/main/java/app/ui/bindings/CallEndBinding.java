/*
 * Inflates activity_call_end_detail and binds every field once in the constructor, so after
 * construction all fields are final and non-null. Lookups go through findViewByIdRecursive from
 * AppUtilsKt. Any id that yields no view stops binding with a NullPointerException that carries
 * the resource name. bind accepts an already inflated view, and inflate is inflation followed by
 * bind.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

import app.utils.AppUtilsKt;

/**
 * Views of the after-call screen (activity_call_end_detail). overlayView is the weather details
 * panel that the other fields sit in; it starts hidden.
 */
public final class CallEndBinding {
    public final FrameLayout rootView;
    public final View overlayView;
    public final ImageView conditionIcon;
    public final TextView temperatureText;
    public final TextView conditionText;
    public final TextView feelsLikeText;
    public final TextView sunriseText;
    public final TextView sunsetText;
    public final TextView humidityText;
    public final TextView rainChanceText;
    public final TextView windText;
    public final TextView pressureText;
    public final RecyclerView hourlyList;
    public final RecyclerView dailyList;
    // The call: the caller's number, the call type and its time.
    public final TextView callNumberText;
    public final TextView callTypeText;
    public final TextView callTimeText;
    // The tab row (tab1..tab5) and the pager of the tab pages.
    public final LinearLayout tabRow;
    public final ViewPager pager;

    /**
     * The lookups run in field order, so the first missing id in this sequence is the one reported
     * and later ids are not checked.
     */
    private CallEndBinding(FrameLayout rootView) {
        this.rootView = rootView;
        overlayView = find(rootView, R.id.overlayView);
        conditionIcon = find(rootView, R.id.conditionIcon);
        temperatureText = find(rootView, R.id.temperatureText);
        conditionText = find(rootView, R.id.conditionText);
        feelsLikeText = find(rootView, R.id.feelsLikeText);
        sunriseText = find(rootView, R.id.sunriseText);
        sunsetText = find(rootView, R.id.sunsetText);
        humidityText = find(rootView, R.id.humidityText);
        rainChanceText = find(rootView, R.id.rainChanceText);
        windText = find(rootView, R.id.windText);
        pressureText = find(rootView, R.id.pressureText);
        hourlyList = find(rootView, R.id.hourlyList);
        dailyList = find(rootView, R.id.dailyList);
        callNumberText = find(rootView, R.id.callNumberText);
        callTypeText = find(rootView, R.id.callTypeText);
        callTimeText = find(rootView, R.id.callTimeText);
        tabRow = find(rootView, R.id.tabRow);
        pager = find(rootView, R.id.pager);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static CallEndBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, which bind then
        // casts.
        return bind(inflater.inflate(R.layout.activity_call_end_detail, null, false));
    }

    /**
     * The root must be a FrameLayout. The first view missing throws NullPointerException naming
     * its resource.
     */
    public static CallEndBinding bind(View view) {
        // A root that is not a FrameLayout throws ClassCastException before any lookup runs.
        return new CallEndBinding((FrameLayout) view);
    }

    /**
     * The generic cast is erased, so a view of another class at an id fails with
     * ClassCastException at the constructor's assignment, not inside find.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = AppUtilsKt.findViewByIdRecursive(root, id);
        if (view == null) {
            // getResourceName returns the package-qualified name, so the message names the exact
            // id that was not found.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
