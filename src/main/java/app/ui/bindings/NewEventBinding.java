/*
 * Inflates activity_new_event without a parent and binds every field by plain findViewById. The
 * fields cover the header, title, location, all-day and date rows, repeat, reminders, color
 * picker, description, image and overlay. Nothing is checked: an id absent from the layout leaves
 * its field null. A view of another class at an id throws ClassCastException during inflate,
 * because each assignment casts to the field's type.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import calendar.planner.meetingschedule.R;

/** Views of the new/edit event screen (activity_new_event). */
public final class NewEventBinding {
    public View rootView;
    public CardView colorCard;
    public CompoundButton allDayCheckBox;
    public EditText titleInput, locationInput, descriptionInput;
    public ImageView imgPreview;
    public RecyclerView colorRecycler;
    public RelativeLayout layoutFive, layoutNine;
    /**
     * colorDoneButton and sourceBanner are typed TextView, so the views at those ids must be
     * TextView or a subclass.
     */
    public TextView headerText, startDateText, startTimeText, endDateText, endTimeText, timeZoneText, repeatText, repeatRuleText, repeatLimitText, reminder1Text, reminder2Text, reminder3Text, organizerText, colorDoneButton, sourceBanner;
    /**
     * Fields typed as plain View accept any widget at their id, but callers get only View methods
     * without a cast.
     */
    public View backButton, deleteButton, saveButton, clearButton, locationProgress, currentLocationButton, mapButton, locationContainer, allDayRow, colorButton, colorPickerLayout, addImageLayout, imageLayout, imgError, removeImageButton, inputOverlay;

    public static NewEventBinding inflate(LayoutInflater inflater) {
        NewEventBinding b = new NewEventBinding();
        View root = b.rootView = inflater.inflate(R.layout.activity_new_event, null, false);
        b.backButton = root.findViewById(R.id.backButton);
        b.headerText = root.findViewById(R.id.headerText);
        b.deleteButton = root.findViewById(R.id.deleteButton);
        b.saveButton = root.findViewById(R.id.saveButton);
        b.sourceBanner = root.findViewById(R.id.sourceBanner);
        b.colorCard = root.findViewById(R.id.colorCard);
        b.titleInput = root.findViewById(R.id.titleInput);
        b.clearButton = root.findViewById(R.id.clearButton);
        b.locationInput = root.findViewById(R.id.locationInput);
        b.locationProgress = root.findViewById(R.id.locationProgress);
        b.currentLocationButton = root.findViewById(R.id.currentLocationButton);
        b.mapButton = root.findViewById(R.id.mapButton);
        b.locationContainer = root.findViewById(R.id.locationContainer);
        b.allDayRow = root.findViewById(R.id.allDayRow);
        // allDayCheckBox is a CompoundButton, so a CheckBox, Switch or ToggleButton at that id all
        // fit and expose isChecked and setOnCheckedChangeListener.
        b.allDayCheckBox = root.findViewById(R.id.allDayCheckBox);
        b.startDateText = root.findViewById(R.id.startDateText);
        b.startTimeText = root.findViewById(R.id.startTimeText);
        b.endDateText = root.findViewById(R.id.endDateText);
        b.endTimeText = root.findViewById(R.id.endTimeText);
        b.timeZoneText = root.findViewById(R.id.timeZoneText);
        b.repeatText = root.findViewById(R.id.repeatText);
        b.repeatRuleText = root.findViewById(R.id.repeatRuleText);
        b.repeatLimitText = root.findViewById(R.id.repeatLimitText);
        // Three fixed reminder text slots; this binding has no list or adapter for reminders.
        b.reminder1Text = root.findViewById(R.id.reminder1Text);
        b.reminder2Text = root.findViewById(R.id.reminder2Text);
        b.reminder3Text = root.findViewById(R.id.reminder3Text);
        b.organizerText = root.findViewById(R.id.organizerText);
        b.colorButton = root.findViewById(R.id.colorButton);
        b.colorPickerLayout = root.findViewById(R.id.colorPickerLayout);
        // colorRecycler is only looked up here, so its adapter and layout manager must be set by
        // the caller before it shows any colors.
        b.colorRecycler = root.findViewById(R.id.colorRecycler);
        b.colorDoneButton = root.findViewById(R.id.colorDoneButton);
        b.descriptionInput = root.findViewById(R.id.descriptionInput);
        b.addImageLayout = root.findViewById(R.id.addImageLayout);
        b.imageLayout = root.findViewById(R.id.imageLayout);
        b.imgPreview = root.findViewById(R.id.imgPreview);
        b.imgError = root.findViewById(R.id.imgError);
        b.removeImageButton = root.findViewById(R.id.removeImageButton);
        b.layoutFive = root.findViewById(R.id.layoutFive);
        b.layoutNine = root.findViewById(R.id.layoutNine);
        b.inputOverlay = root.findViewById(R.id.inputOverlay);
        return b;
    }
}
