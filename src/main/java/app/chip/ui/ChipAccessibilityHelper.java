/*
 * Exposes a Chip to accessibility services as virtual views, with id 0 for the chip body and id 1
 * for its close icon. getVisibleVirtualViews decides which ids exist. onPopulateNodeForVirtualView
 * then fills each node's description, bounds, action and enabled state from the chip's current
 * state.
 */
package app.chip.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import calendar.planner.meetingschedule.R;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import accessibility.AccessibilityAction;
import accessibility.AccessibilityNode;

import widget.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public void getVisibleVirtualViews(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        // Id 1 is listed only when chip.c() is true, a drawable exists with its close icon
        // visible, and chip.n is non-null; otherwise only id 0 is reported.
        if (chip.c()) {
            boolean hasCloseIcon = false;
            ChipBackgroundDrawable chipDrawable = chip.k;
            if (chipDrawable != null && chipDrawable.closeIconVisible) {
                hasCloseIcon = true;
            }
            if (hasCloseIcon && chip.n != null) {
                virtualViewIds.add(1);
            }
        }
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNode nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // virtual view 1 is the close icon
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // An explicit close icon description takes priority. Otherwise a description is built
            // from a string resource and the chip text, using an empty string when the text is
            // empty, and the result is trimmed.
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence chipText = chip.getText();
                Context context = chip.getContext();
                int i = R.string.mtrl_chip_close_icon_content_description;
                if (TextUtils.isEmpty(chipText)) {
                    chipText = "";
                }
                accessibilityNodeInfo.setContentDescription(context.getString(i, chipText).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
            // The close icon node advertises a click action, and its enabled state mirrors the
            // chip's.
            nodeInfo.addAction(AccessibilityAction.ACTION_CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and the fixed Chip.B bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.B);
    }
}
