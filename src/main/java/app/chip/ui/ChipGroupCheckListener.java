/*
 * Keeps a ChipGroup's checked state consistent when one of its chips toggles. It tracks the last
 * checked id in group.q, where -1 means none.
 */
package app.chip.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;

    public ChipGroupCheckListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChipGroup group = this.group;
        if (group.r) {
            return;
        }
        // When no chip is checked and group.n is set, the chip just unchecked is checked again, so
        // the last one can't be cleared.
        if (group.getCheckedChipIds().isEmpty() && group.n) {
            group.c(buttonView.getId(), true);
            group.q = buttonView.getId();
            return;
        }
        int id = buttonView.getId();
        if (isChecked) {
            int i = group.q;
            // When group.m is set, the previously recorded chip is unchecked before the new id is
            // recorded.
            if (i != -1 && i != id && group.m) {
                group.c(i, false);
            }
            ChipGroup.a(group, id);
        } else if (group.q == id) {
            ChipGroup.a(group, -1);
        }
    }
}
