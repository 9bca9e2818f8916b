/*
 * Builds one RadioButton per RadioItem inside a scrollable RadioGroup and keeps the picker's state
 * in public fields. The group's change listener keeps selectedIndex and canConfirm current. Each
 * row's RowActionListener and the OK button's DialogClickListener both get this object and read
 * that state.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.DialogClickListener;
import calendar.planner.meetingschedule.activities.RowActionListener;
import calendar.planner.meetingschedule.model.RadioItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Single-choice list of RadioItems with the one whose id is checkedItemId checked. Without an OK
 * button a tap picks at once; with one, OK picks the checked row. callback gets the item's value.
 */
public final class PickerDialogState {
    public final Activity activity;
    public final ArrayList items;
    public final Function1 callback;
    public final AlertDialog dialog;
    // Taps pick only once the rows are built, and only without an OK button.
    public boolean selected;
    public boolean canConfirm;
    public int selectedIndex = -1;

    public PickerDialogState(Activity activity, ArrayList items, int checkedItemId, int titleId, boolean showOKButton,
                             Function0 cancelCallback, Function1 callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        RadioGroup group = new RadioGroup(activity);
        // 16 dp in pixels; at density 2.0 the padding is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        group.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < items.size(); i++) {
            RadioItem item = (RadioItem) items.get(i);
            RadioButton button = new RadioButton(activity);
            // Generated ids let the change listener map a checked id back to its row.
            button.setId(View.generateViewId());
            button.setText(item.getTitle());
            button.setOnClickListener(new RowActionListener(i, 7, this));
            group.addView(button);
            if (item.getId() == checkedItemId) {
                button.setChecked(true);
                // The change listener is not set yet, so this initial check does not fire it; if
                // several items match, the last one becomes the selected index.
                selectedIndex = i;
            }
        }
        canConfirm = selectedIndex != -1;
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            // The row's position in the group; a cleared group reports id -1, which finds no view
            // and gives index -1.
            selectedIndex = radioGroup.indexOfChild(radioGroup.findViewById(id));
            canConfirm = selectedIndex != -1;
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(group);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(scroll);
        // A titleId of 0 leaves the dialog untitled.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        if (showOKButton) {
            builder.setPositiveButton(R.string.ok, new DialogClickListener(this, 10));
        }
        if (cancelCallback != null) {
            // Runs only on cancel, such as back or a tap outside, not when OK closes the dialog.
            builder.setOnCancelListener(dialogInterface -> cancelCallback.invoke());
        }
        dialog = builder.show();
        selected = !showOKButton;
    }
}
