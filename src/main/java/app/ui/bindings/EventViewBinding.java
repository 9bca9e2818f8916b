/*
 * Inflates activity_event_view without a parent and fills the header buttons, color card, info
 * texts and location and description containers by plain findViewById. Nothing verifies the
 * lookups, so an id absent from the layout leaves its field null until first use.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import calendar.planner.meetingschedule.R;

/** Views of the event details screen (activity_event_view). */
public final class EventViewBinding {
    public View rootView;
    public View backButton, premiumButton, exportButton, editButton, duplicateButton, deleteButton, importedLabel, locationLayout, descriptionLayout;
    public CardView colorCard;
    /**
     * All seven texts are TextViews. Setting text on one whose id is missing throws
     * NullPointerException at the caller.
     */
    public TextView titleText, sourceText, startDateText, endDateText, timeZoneText, locationText, descriptionText;

    public static EventViewBinding inflate(LayoutInflater inflater) {
        EventViewBinding b = new EventViewBinding();
        // rootView is set in the same statement as the local root, so the returned binding carries
        // the inflated tree without a getRoot accessor.
        View root = b.rootView = inflater.inflate(R.layout.activity_event_view, null, false);
        b.backButton = root.findViewById(R.id.backButton);
        b.premiumButton = root.findViewById(R.id.premiumButton);
        b.exportButton = root.findViewById(R.id.exportButton);
        b.editButton = root.findViewById(R.id.editButton);
        b.duplicateButton = root.findViewById(R.id.duplicateButton);
        b.deleteButton = root.findViewById(R.id.deleteButton);
        b.importedLabel = root.findViewById(R.id.importedLabel);
        b.locationLayout = root.findViewById(R.id.locationLayout);
        b.descriptionLayout = root.findViewById(R.id.descriptionLayout);
        b.colorCard = root.findViewById(R.id.colorCard);
        b.titleText = root.findViewById(R.id.titleText);
        b.sourceText = root.findViewById(R.id.sourceText);
        b.startDateText = root.findViewById(R.id.startDateText);
        b.endDateText = root.findViewById(R.id.endDateText);
        b.timeZoneText = root.findViewById(R.id.timeZoneText);
        b.locationText = root.findViewById(R.id.locationText);
        b.descriptionText = root.findViewById(R.id.descriptionText);
        return b;
    }
}
