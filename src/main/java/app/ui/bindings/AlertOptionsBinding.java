/*
 * Inflates activity_alert_options without a parent and fills public fields by id lookup, so each
 * screen reads whichever names it uses from one object. The six option rows repeat the same inner
 * ids, so each row's text and check icon are looked up inside that row. The named icon fields and
 * the three customize-layout fields are only aliases of those same view objects.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

/**
 * Views of the default-alert screens (activity_alert_options): header, six option rows and the
 * custom-offset wheels. Each screen names the rows' check icons its own way, so the icons are
 * also kept under those names.
 */
public final class AlertOptionsBinding {
    public View rootView;
    public View ivBack;
    public View ivPremium;
    public TextView tvTitle;
    /**
     * Indexed 0 to 5 in row order, with alertRow0 first; texts and icons use the same index as
     * rows.
     */
    public final View[] rows = new View[6];
    public final TextView[] texts = new TextView[6];
    public final ImageView[] icons = new ImageView[6];
    public LinearLayout customizeLayout;
    public LinearLayout layoutCustomize;
    public LinearLayout layCustomize;
    public RecyclerView recyclerViewUnits;
    public RecyclerView recyclerViewValues;
    public RecyclerView rvTimeHour;
    public RecyclerView rvTimemin;
    public RecyclerView rvTimeType;
    // ActivityAlertEventTime
    public ImageView ivNoAlert, ivAtTimeOfEvent, ivTenMinsBefore, ivOneHourBefore, ivOneDayBefore, ivCustomize;
    // ActivityAlertAllDay
    public ImageView noAlertIcon, dayOfEventIcon, dayBeforeIcon, twoDaysBeforeIcon, customizeIcon;
    // ActivityContactDates
    public ImageView imgNoAlert, imgDayOfEvent, imgDayBefore, imgTwoDaysBefore, imgCustomize;

    public static AlertOptionsBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach rootView
        // itself.
        View root = inflater.inflate(R.layout.activity_alert_options, null, false);
        AlertOptionsBinding b = new AlertOptionsBinding();
        b.rootView = root;
        b.ivBack = root.findViewById(R.id.ivBack);
        b.ivPremium = root.findViewById(R.id.ivPremium);
        b.tvTitle = root.findViewById(R.id.tvTitle);
        int[] rowIds = {R.id.alertRow0, R.id.alertRow1, R.id.alertRow2, R.id.alertRow3, R.id.alertRow4, R.id.alertRow5};
        for (int i = 0; i < 6; i++) {
            // Searching inside the row rather than root is what tells the six alertText and
            // alertIcon views apart. A row id absent from the layout leaves rows[i] null, and the
            // next line then throws NullPointerException.
            b.rows[i] = root.findViewById(rowIds[i]);
            b.texts[i] = b.rows[i].findViewById(R.id.alertText);
            b.icons[i] = b.rows[i].findViewById(R.id.alertIcon);
        }
        // All three names point to one LinearLayout.
        b.customizeLayout = b.layoutCustomize = b.layCustomize = root.findViewById(R.id.customizeLayout);
        b.recyclerViewUnits = root.findViewById(R.id.recyclerViewUnits);
        b.recyclerViewValues = root.findViewById(R.id.recyclerViewValues);
        b.rvTimeHour = root.findViewById(R.id.rvTimeHour);
        b.rvTimemin = root.findViewById(R.id.rvTimemin);
        b.rvTimeType = root.findViewById(R.id.rvTimeType);
        ImageView[] ic = b.icons;
        b.ivNoAlert = ic[0]; b.ivAtTimeOfEvent = ic[1]; b.ivTenMinsBefore = ic[2]; b.ivOneHourBefore = ic[3]; b.ivOneDayBefore = ic[4]; b.ivCustomize = ic[5];
        // The all-day and contact-date names stop at five, with index 4 as their customize icon.
        // The event-time names put customize at index 5, so icons[5] has no alias in the other two
        // sets.
        b.noAlertIcon = b.imgNoAlert = ic[0];
        b.dayOfEventIcon = b.imgDayOfEvent = ic[1];
        b.dayBeforeIcon = b.imgDayBefore = ic[2];
        b.twoDaysBeforeIcon = b.imgTwoDaysBefore = ic[3];
        b.customizeIcon = b.imgCustomize = ic[4];
        return b;
    }
}
