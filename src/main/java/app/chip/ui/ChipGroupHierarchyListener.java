/*
 * Attaches the group's check listener to each Chip added directly to the group and detaches it
 * when the chip is removed. Both events are then forwarded to an optional passThroughListener.
 * Views with another parent, and views that are not chips, are only forwarded.
 */
package app.chip.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.WeakHashMap;

import viewcompat.ViewCompatHelper;
import viewcompat.ViewIdGenerator;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public ViewGroup.OnHierarchyChangeListener passThroughListener;
    public final ChipGroup group;

    public ChipGroupHierarchyListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        ChipGroup group = this.group;
        if (parent == group && (child instanceof Chip)) {
            // A chip without an id (-1) gets a generated one, because the group tracks checked
            // chips by id.
            if (child.getId() == -1) {
                WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
                child.setId(ViewIdGenerator.generate());
            }
            Chip chip = (Chip) child;
            // A chip that arrives already checked is reported to the group through b with its id.
            if (chip.isChecked()) {
                ChipGroup chipGroup = (ChipGroup) parent;
                chipGroup.b(chip.getId());
            }
            chip.setOnCheckedChangeListenerInternal(group.o);
        }
        // Forwarding happens for every child, whether or not it is a chip.
        ViewGroup.OnHierarchyChangeListener listener = this.passThroughListener;
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == this.group && (child instanceof Chip)) {
            ((Chip) child).setOnCheckedChangeListenerInternal(null);
        }
        ViewGroup.OnHierarchyChangeListener listener = this.passThroughListener;
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
