/*
 * Holds one colored radio row. inflate builds the row from its layout and finds the radio button
 * and color card, while the constructor also accepts views found elsewhere.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import calendar.planner.meetingschedule.R;

import com.simplemobiletools.commons.views.MyCompatRadioButton;

/**
 * Views of one calendar color row (radio_button_with_color): a radio button and its color swatch.
 */
public final class ActionDialog {
    public final View root;
    public final MyCompatRadioButton radioButton;
    public final CardView colorCard;

    public ActionDialog(View root, MyCompatRadioButton radioButton, CardView colorCard) {
        this.root = root;
        this.radioButton = radioButton;
        this.colorCard = colorCard;
    }

    public static ActionDialog inflate(LayoutInflater inflater) {
        // The row is inflated without a parent, so the caller must attach getRoot() to a list or
        // dialog container. Both lookups return null if their ids are missing.
        View view = inflater.inflate(R.layout.radio_button_with_color, null, false);
        return new ActionDialog(view, view.findViewById(R.id.dialog_radio_button), view.findViewById(R.id.dialog_radio_color));
    }

    public View getRoot() {
        return root;
    }
}
