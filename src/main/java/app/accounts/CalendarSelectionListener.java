/*
 * Saves which calendars are chosen for sync when the calendar-selection dialog's button is
 * pressed. It walks the rows of the dialog's calendar holder and collects the tag of each checked
 * switch. It then writes those tags as one comma-joined string to preferences and runs the
 * no-argument callback stored in the binding. The binding's relativeRow is read as the dialog
 * view, rootView as the activity and countryName as the callback.
 */
package app.accounts;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.simplemobiletools.commons.views.MySwitchCompat;
import kotlin.jvm.functions.Function0;
import helpers.PrefsHelper;
import app.share.SettingsHelper;
import app.ui.bindings.CountryItemBinding;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;

import java.util.ArrayList;

public final class CalendarSelectionListener implements DialogInterface.OnClickListener {
    /**
     * Carries every input the click needs: the dialog view to scan, the activity whose preferences
     * are written and the callback run after saving.
     */
    public final CountryItemBinding holder;

    public CalendarSelectionListener(CountryItemBinding countryItemBinding) { this.holder = countryItemBinding; }

    /**
     * The clicked button index is not read, so any button bound to this listener saves the
     * selection.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CountryItemBinding owner = this.holder;
        owner.getClass();
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        // The count is taken once, so rows added or removed during the loop are not seen.
        int childCount = ((LinearLayout)((ViewGroup)owner.relativeRow).findViewById(R.id.dialog_select_calendars_holder)).getChildCount();
        if (childCount >= 0) {
            // Collect the tags of all checked calendar boxes
            int index = 0;
            // Indices run 0 through childCount. A child that is not a RelativeLayout whose first
            // child is a MySwitchCompat adds nothing. Past the last child, getChildAt gives
            // null.
            do {
                View view = ((LinearLayout)((ViewGroup)owner.relativeRow).findViewById(R.id.dialog_select_calendars_holder)).getChildAt(index);
                if (view instanceof RelativeLayout) {
                    View firstChild = ((RelativeLayout)view).getChildAt(0);
                    if (firstChild instanceof MySwitchCompat) {
                        MySwitchCompat calendarCheckBox = (MySwitchCompat)firstChild;
                        if (calendarCheckBox.isChecked()) {
                            // The tag must be an Integer, or the cast throws ClassCastException; a
                            // null tag is added as null.
                            arrayList.add((Integer)calendarCheckBox.getTag());
                        }
                    }
                }
                if (index != childCount) {
                    ++index;
                    continue;
                }
                break;
            } while (true);
        }
        // rootView must be a BaseActivity, or the cast throws.
        PrefsHelper prefsHelper = SettingsHelper.getPrefs((BaseActivity)owner.rootView);
        // Checked tags 3 and 7 give "3,7"; no checked switch gives an empty string, which is still
        // saved and clears the previous selection.
        String calendarIds = TextUtils.join(",", arrayList);
        AppUtilsKt.checkParameterNotNull(calendarIds, "calendarIDs");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the callback below already reads the new value.
        prefsHelper.preferences.edit().putString("caldav_synced_calendar_ids", calendarIds).apply();
        ((Function0)owner.countryName).invoke();
    }
}
