/*
 * Builds and shows the dialog for adding a calendar type with a title and a color. The constructor
 * always starts a new CaldavCalendar, looks up the four required views, and fills the title field
 * and color card from that calendar. The color card opens a color chooser through
 * DialogActionListener. OK and Cancel are added without listeners, and the EventTypeAction passed
 * to showDialogWithTitle later connects OK to title validation and saving.
 */
package app.accounts;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import app.dispatch.ContactBinding;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.CallbackFunction;
import calendar.planner.meetingschedule.activities.DialogActionListener;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import kotlin.jvm.functions.Function1;

public final class EventTypeDialog {
    @NonNull
    public final Activity activity;
    /**
     * Mutable: color callbacks change its color and the save step sets its title and id.
     */
    public CaldavCalendar eventType;
    @NonNull
    public final Function1 callback;
    /**
     * Decides how the save step reads a title match: for a new type any match is a clash.
     */
    public final boolean isNew;

    public EventTypeDialog(Activity activity, CallbackFunction callbackFunction) {
        this.activity = activity;
        this.eventType = null;
        this.callback = callbackFunction;

        // This constructor always creates a new type, so the save step never takes the editing
        // path for dialogs built here.
        this.isNew = true;
        this.eventType = new CaldavCalendar(
                null,
                "",
                SettingsHelper.getPrefs(activity).getDefaultCalendarName(),
                0,
                "",
                ""
        );

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_event_type, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Tracks the view being looked up so the exception below can name the first view that is
        // missing.
        int missingId = R.id.type_color;
        CardView colorCard = (CardView) AppUtilsKt.findChildViewById(view, R.id.type_color);
        if (colorCard != null) {
            missingId = R.id.type_color_label;
            TextView colorLabel = (TextView) AppUtilsKt.findChildViewById(view, R.id.type_color_label);
            if (colorLabel != null) {
                missingId = R.id.type_title;
                EditText titleField = (EditText) AppUtilsKt.findChildViewById(view, R.id.type_title);
                if (titleField != null) {
                    missingId = R.id.type_title_label;
                    TextView titleLabel = (TextView) AppUtilsKt.findChildViewById(view, R.id.type_title_label);
                    if (titleLabel != null) {
                        ContactBinding binding = new ContactBinding(layout, layout, colorCard, colorLabel, titleField, titleLabel, 1);
                        // The card shows the calendar's current color before any choice is made.
                        colorCard.setCardBackgroundColor(this.eventType.getColor());
                        ((EditText) binding.titleField).setText(this.eventType.getTitle());
                        ((CardView) binding.colorCard).setOnClickListener(new DialogActionListener(this, activity, binding, 1));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // A null listener here would close the dialog on OK; the mode-0
                        // EventTypeAction later replaces the button's handler.
                        builder.setPositiveButton(R.string.ok, null);
                        builder.setNegativeButton(R.string.cancel, null);

                        AlertDialog dialog = builder.create();

                        LinearLayout root = (LinearLayout) binding.root;
                        EventTypeAction action = new EventTypeAction(this, dialog, binding);
                        // Title comes from the add_cal_type resource with a literal string also
                        // supplied; the action is what connects OK to saving.
                        AppUtilsKt.showDialogWithTitle(activity, root, dialog, R.string.add_cal_type, "Add a new type", action);
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
