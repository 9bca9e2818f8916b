package ui;

import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import calendar.planner.meetingschedule.R;

/** Views of dialog_select_event_type: the scrolling content and the radio group of the event type rows. */
public final class ActionDialog {
    public final ScrollView contentView;
    public final RadioGroup radioGroup;

    public ActionDialog(ScrollView contentView, RadioGroup radioGroup) {
        this.contentView = contentView;
        this.radioGroup = radioGroup;
    }

    public static ActionDialog inflate(LayoutInflater inflater) {
        ScrollView root = (ScrollView) inflater.inflate(R.layout.dialog_select_event_type, null, false);
        return new ActionDialog(root, root.findViewById(R.id.dialog_select_event_type_radio));
    }
}
